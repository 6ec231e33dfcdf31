/*
 * Members injector for ApplicationPresenter despite its name. ApplicationPresenterProvider creates
 * the presenter and passes it here, and this class assigns interactor from the provider it was
 * built with.
 */
package com.lordenia.hundredbook.mvp.presenter.impl;

import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ApplicationPresenter.interactor, reading a value from the provider on every injection.
 */
public final class ApplicationPresenterFactory implements MembersInjector<ApplicationPresenter> {
    private final Provider<DwInteractorApi> interactorProvider;

    public ApplicationPresenterFactory(Provider<DwInteractorApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public void injectMembers(ApplicationPresenter instance) {
        // Rejects a null presenter before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh provider.get() per injection; two presenters share an interactor only if the
        // provider returns the same one.
        instance.interactor = interactorProvider.get();
    }

    public static MembersInjector<ApplicationPresenter> create(
            Provider<DwInteractorApi> interactorProvider) {
        return new ApplicationPresenterFactory(interactorProvider);
    }
}
