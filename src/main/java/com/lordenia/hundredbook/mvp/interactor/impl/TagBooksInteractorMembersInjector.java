/*
 * Injects TagBooksInteractor's primary and fallback repositories: dwSourceProvider fills dwSource
 * and zsSourceProvider fills zsSource. Both are typed Provider<DataRepository>, so only the
 * argument order puts the "dwtype" and "zstype" bindings in the right fields.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagBooksInteractorMembersInjector implements MembersInjector<TagBooksInteractor> {
    private final Provider<DataRepository> dwSourceProvider;
    private final Provider<DataRepository> zsSourceProvider;

    /**
     * The asserts guard against null providers only when assertions are enabled.
     */
    public TagBooksInteractorMembersInjector(Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
        assert zsSourceProvider != null;
        this.zsSourceProvider = zsSourceProvider;
    }

    @Override
    public void injectMembers(TagBooksInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dwSource = dwSourceProvider.get();
            instance.zsSource = zsSourceProvider.get();
        }
    }

    public static MembersInjector<TagBooksInteractor> create(
            Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        return new TagBooksInteractorMembersInjector(dwSourceProvider, zsSourceProvider);
    }
}
