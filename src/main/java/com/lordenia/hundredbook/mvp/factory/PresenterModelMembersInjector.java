/*
 * Sets PresenterModel's homeInteractor from the provider; PresenterModelFactory applies it to
 * every presenter it builds.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets PresenterModel.homeInteractor from its provider.
 */
public final class PresenterModelMembersInjector implements MembersInjector<PresenterModel> {
    private final Provider<HomeInteractor> homeInteractorProvider;

    public PresenterModelMembersInjector(Provider<HomeInteractor> homeInteractorProvider) {
        assert homeInteractorProvider != null;
        this.homeInteractorProvider = homeInteractorProvider;
    }

    public static MembersInjector<PresenterModel> create(Provider<HomeInteractor> homeInteractorProvider) {
        return new PresenterModelMembersInjector(homeInteractorProvider);
    }

    @Override
    public void injectMembers(PresenterModel instance) {
        // A null instance is refused with a message before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, so presenters share an interactor only if the
        // binding is scoped.
        instance.homeInteractor = homeInteractorProvider.get();
    }
}
