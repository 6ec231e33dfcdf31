/*
 * Sets the repository field of a SettingPresenter from a Provider of DataRepository. The factory
 * calls it on each new instance. A null presenter is rejected with NullPointerException.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SettingPresenter.repository from its provider.
 */
public final class SettingPresenterMembersInjector implements MembersInjector<SettingPresenter> {
    private final Provider<DataRepository> repositoryProvider;

    public SettingPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SettingPresenter> create(Provider<DataRepository> repositoryProvider) {
        return new SettingPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(SettingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is read once per injection, so any sharing of the repository between
        // presenters comes from its binding.
        instance.repository = repositoryProvider.get();
    }
}
