/*
 * Dagger members injector for ShelfInteractorImpl. It is built once around a DataRepository
 * provider and then fills the field of each instance that ShelfInteractorImplFactory creates.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ShelfInteractorImpl.dwDataSource from its provider.
 */
public final class ShelfInteractorImplMembersInjector implements MembersInjector<ShelfInteractorImpl> {
    private final Provider<DataRepository> dwDataSourceProvider;

    public ShelfInteractorImplMembersInjector(Provider<DataRepository> dwDataSourceProvider) {
        assert dwDataSourceProvider != null;
        this.dwDataSourceProvider = dwDataSourceProvider;
    }

    public static MembersInjector<ShelfInteractorImpl> create(Provider<DataRepository> dwDataSourceProvider) {
        return new ShelfInteractorImplMembersInjector(dwDataSourceProvider);
    }

    @Override
    public void injectMembers(ShelfInteractorImpl instance) {
        // The null check comes before the provider is touched, so a failed call never asks it for
        // a repository.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether instances share one repository
        // depends on how that provider is scoped.
        instance.dwDataSource = dwDataSourceProvider.get();
    }
}
