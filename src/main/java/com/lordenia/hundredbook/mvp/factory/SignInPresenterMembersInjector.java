/*
 * Sets a SignInPresenter's password interactor from a provider fixed at construction, asking it
 * again on every injectMembers call.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.impl.PasswordInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SignInPresenterMembersInjector implements MembersInjector<SignInPresenter> {
    private final Provider<PasswordInteractor> passwordInteractorProvider;

    public SignInPresenterMembersInjector(
            Provider<PasswordInteractor> passwordInteractorProvider) {
        assert passwordInteractorProvider != null;
        this.passwordInteractorProvider = passwordInteractorProvider;
    }

    public static MembersInjector<SignInPresenter> create(
            Provider<PasswordInteractor> passwordInteractorProvider) {
        return new SignInPresenterMembersInjector(passwordInteractorProvider);
    }

    @Override
    public void injectMembers(SignInPresenter instance) {
        // A null target is rejected before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.passwordInteractor = passwordInteractorProvider.get();
    }
}
