/*
 * Keeps one provider and reads it on every injectMembers call, so a single injector can fill any
 * number of HomeInteractorImpl instances.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets dwDataSource on an existing HomeInteractorImpl from the provider.
 */
public final class HomeInteractorImpl_MembersInjector implements MembersInjector<HomeInteractorImpl> {
    private final Provider<DataRepository> dwDataSourceProvider;

    public HomeInteractorImpl_MembersInjector(Provider<DataRepository> dwDataSourceProvider) {
        // Assertions are off unless enabled in the JVM, so a null provider can pass here and only
        // fail when injectMembers calls get().
        assert dwDataSourceProvider != null;
        this.dwDataSourceProvider = dwDataSourceProvider;
    }

    public static MembersInjector<HomeInteractorImpl> create(Provider<DataRepository> dwDataSourceProvider) {
        return new HomeInteractorImpl_MembersInjector(dwDataSourceProvider);
    }

    @Override
    public void injectMembers(HomeInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dwDataSource = dwDataSourceProvider.get();
    }
}
