/*
 * Fills the two DataRepository fields of an already built BookInteractor from two providers. The
 * static create and the constructor are equivalent ways to get an injector. injectMembers must run
 * after the instance exists and before its fields are used.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookInteractorMembersInjector implements MembersInjector<BookInteractor> {
    private final Provider<DataRepository> dwSourceProvider;
    private final Provider<DataRepository> zsSourceProvider;

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise a null
     * provider shows up later as a NullPointerException inside injectMembers.
     */
    public BookInteractorMembersInjector(Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
        assert zsSourceProvider != null;
        this.zsSourceProvider = zsSourceProvider;
    }

    @Override
    public void injectMembers(BookInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dwSource = dwSourceProvider.get();
            instance.zsSource = zsSourceProvider.get();
        }
    }

    public static MembersInjector<BookInteractor> create(
            Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        return new BookInteractorMembersInjector(dwSourceProvider, zsSourceProvider);
    }
}
