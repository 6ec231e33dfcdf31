/*
 * Assigns KeywordInteractor's dwSource and zsSource fields from two providers, in that order. The
 * caller must pass the providers that match the fields' "dwtype" and "zstype" names, since both
 * have the same type and the constructor cannot tell them apart.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeywordInteractorMembersInjector implements MembersInjector<KeywordInteractor> {
    private final Provider<DataRepository> dwSourceProvider;
    private final Provider<DataRepository> zsSourceProvider;

    public KeywordInteractorMembersInjector(Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
        assert zsSourceProvider != null;
        this.zsSourceProvider = zsSourceProvider;
    }

    @Override
    public void injectMembers(KeywordInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dwSource = dwSourceProvider.get();
            instance.zsSource = zsSourceProvider.get();
        }
    }

    public static MembersInjector<KeywordInteractor> create(
            Provider<DataRepository> dwSourceProvider, Provider<DataRepository> zsSourceProvider) {
        return new KeywordInteractorMembersInjector(dwSourceProvider, zsSourceProvider);
    }
}
