/*
 * Sets NoAdPresenter's repository field from the provider on each call; NoAdPresenterFactory
 * applies it to every presenter it creates.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets NoAdPresenter.repository from its provider.
 */
public final class NoAdPresenterMembersInjector implements MembersInjector<NoAdPresenter> {
    private final Provider<DataRepository> repositoryProvider;

    public NoAdPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<NoAdPresenter> create(Provider<DataRepository> repositoryProvider) {
        return new NoAdPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(NoAdPresenter instance) {
        // Rejects null with a message before the provider is asked, so no repository is fetched
        // for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get() per injection means presenters share one repository only if the binding is
        // scoped.
        instance.repository = repositoryProvider.get();
    }
}
