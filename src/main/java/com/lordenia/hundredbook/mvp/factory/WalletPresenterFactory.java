/*
 * Each get() builds a fresh WalletPresenter with its no-arg constructor and passes it to the
 * members injector, which fills its repository and interactor fields before the presenter is
 * returned.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates WalletPresenter with its no-arg constructor, then injects its repository and interactors.
 */
public final class WalletPresenterFactory implements Factory<WalletPresenter> {
    private final MembersInjector<WalletPresenter> membersInjector;

    public WalletPresenterFactory(MembersInjector<WalletPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<WalletPresenter> create(MembersInjector<WalletPresenter> membersInjector) {
        return new WalletPresenterFactory(membersInjector);
    }

    @Override
    public WalletPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance, so no presenter is shared between calls.
        return MembersInjectors.injectMembers(membersInjector, new WalletPresenter());
    }
}
