/*
 * Sets RealRegisterPresenter's repository from the provider; RealRegisterPresenterFactory runs it
 * on every presenter it creates.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets RealRegisterPresenter.repository from its provider.
 */
public final class RealRegisterPresenterMembersInjector implements MembersInjector<RealRegisterPresenter> {
    private final Provider<DataRepository> repositoryProvider;

    public RealRegisterPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RealRegisterPresenter> create(Provider<DataRepository> repositoryProvider) {
        return new RealRegisterPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(RealRegisterPresenter instance) {
        // A null instance is refused with a message before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection, so presenters share one repository only if its
        // binding is scoped.
        instance.repository = repositoryProvider.get();
    }
}
