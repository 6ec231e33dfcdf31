/*
 * Supplies SignInPresenter for dagger, making a new one per get() and injecting its password
 * interactor before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
    private final MembersInjector<SignInPresenter> membersInjector;

    public SignInPresenterFactory(MembersInjector<SignInPresenter> membersInjector) {
        // Only enforced with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SignInPresenter> create(
            MembersInjector<SignInPresenter> membersInjector) {
        return new SignInPresenterFactory(membersInjector);
    }

    @Override
    public SignInPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new SignInPresenter());
    }
}
