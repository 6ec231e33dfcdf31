/*
 * Dagger members injection for APPApplication: create or the constructor keeps a provider, and
 * each injectMembers call writes straight into the instance's field, so that field must stay
 * non-private and in this package.
 */
package com.lordenia.hundredbook.app;

import com.lordenia.hundredbook.mvp.presenter.impl.ApplicationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets APPApplication.applicationPresenter, reading a value from the provider on every injection.
 */
public final class APPApplicationMembersInjector implements MembersInjector<APPApplication> {
    private final Provider<ApplicationPresenter> applicationPresenterProvider;

    public APPApplicationMembersInjector(Provider<ApplicationPresenter> applicationPresenterProvider) {
        // The assert only runs when assertions are enabled; without them a null provider is kept
        // and fails with a NullPointerException at the first get().
        assert applicationPresenterProvider != null;
        this.applicationPresenterProvider = applicationPresenterProvider;
    }

    @Override
    public void injectMembers(APPApplication instance) {
        // A null instance is refused before the provider is asked, so no value is made for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.applicationPresenter = applicationPresenterProvider.get();
    }

    public static MembersInjector<APPApplication> create(
            Provider<ApplicationPresenter> applicationPresenterProvider) {
        return new APPApplicationMembersInjector(applicationPresenterProvider);
    }
}
