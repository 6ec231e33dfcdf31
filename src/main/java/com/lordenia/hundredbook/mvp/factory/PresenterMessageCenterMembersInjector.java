/*
 * Sets PresenterMessageCenter's repository from the provider; PresenterMessageCenterFactory runs
 * it on each new presenter.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets PresenterMessageCenter.repository from its provider.
 */
public final class PresenterMessageCenterMembersInjector implements MembersInjector<PresenterMessageCenter> {
    private final Provider<DataRepository> repositoryProvider;

    public PresenterMessageCenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<PresenterMessageCenter> create(Provider<DataRepository> repositoryProvider) {
        return new PresenterMessageCenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(PresenterMessageCenter instance) {
        // Null is rejected with a message before the provider is asked for a repository.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is consulted on every injection, so sharing a repository between presenters
        // depends on its binding.
        instance.repository = repositoryProvider.get();
    }
}
