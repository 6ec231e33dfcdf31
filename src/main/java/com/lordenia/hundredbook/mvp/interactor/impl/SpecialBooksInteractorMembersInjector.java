/*
 * Copies two providers' values into SpecialBooksInteractor's dwSource and zsSource fields. The
 * first constructor argument feeds dwSource and the second zsSource. Swapping them would swap the
 * primary and fallback sources without any type error.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialBooksInteractorMembersInjector implements MembersInjector<SpecialBooksInteractor> {
    private final Provider<DataRepository> dwSourceProvider;
    private final Provider<DataRepository> zsSourceProvider;

    /**
     * Each assert is active only when assertions are enabled.
     */
    public SpecialBooksInteractorMembersInjector(Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
        assert zsSourceProvider != null;
        this.zsSourceProvider = zsSourceProvider;
    }

    @Override
    public void injectMembers(SpecialBooksInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dwSource = dwSourceProvider.get();
            instance.zsSource = zsSourceProvider.get();
        }
    }

    public static MembersInjector<SpecialBooksInteractor> create(
            Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        return new SpecialBooksInteractorMembersInjector(dwSourceProvider, zsSourceProvider);
    }
}
