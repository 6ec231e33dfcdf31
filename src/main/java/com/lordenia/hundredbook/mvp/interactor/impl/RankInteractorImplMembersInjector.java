/*
 * Holds one provider for its lifetime and asks it again on every injectMembers call, setting one
 * field per instance.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets RankInteractorImpl.dwDataSource from its provider.
 */
public final class RankInteractorImplMembersInjector implements MembersInjector<RankInteractorImpl> {
    private final Provider<DataRepository> dwDataSourceProvider;

    public RankInteractorImplMembersInjector(Provider<DataRepository> dwDataSourceProvider) {
        // Enforced only with assertions enabled; a null provider otherwise fails at the first
        // injection.
        assert dwDataSourceProvider != null;
        this.dwDataSourceProvider = dwDataSourceProvider;
    }

    public static MembersInjector<RankInteractorImpl> create(Provider<DataRepository> dwDataSourceProvider) {
        return new RankInteractorImplMembersInjector(dwDataSourceProvider);
    }

    @Override
    public void injectMembers(RankInteractorImpl instance) {
        // A null target throws before the provider is read, so nothing is left half set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dwDataSource = dwDataSourceProvider.get();
    }
}
