/*
 * Sets the shelfInteractor field of a ShelfPresenter from its Provider. The factory applies it to
 * each new instance. A null presenter throws NullPointerException before the provider is read.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets ShelfPresenter.shelfInteractor from its provider.
 */
public final class ShelfPresenterMembersInjector implements MembersInjector<ShelfPresenter> {
    private final Provider<ShelfInteractor> shelfInteractorProvider;

    public ShelfPresenterMembersInjector(Provider<ShelfInteractor> shelfInteractorProvider) {
        assert shelfInteractorProvider != null;
        this.shelfInteractorProvider = shelfInteractorProvider;
    }

    public static MembersInjector<ShelfPresenter> create(Provider<ShelfInteractor> shelfInteractorProvider) {
        return new ShelfPresenterMembersInjector(shelfInteractorProvider);
    }

    @Override
    public void injectMembers(ShelfPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is read per injection, so whether presenters share an interactor depends on
        // how it is bound.
        instance.shelfInteractor = shelfInteractorProvider.get();
    }
}
