/*
 * Each get constructs a new PayChargeInteractor with its empty constructor and runs the stored
 * members injector on it. It returns that same object with dwSource set. create is a static
 * shortcut for the constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PayChargeInteractorFactory implements Factory<PayChargeInteractor> {
    private final MembersInjector<PayChargeInteractor> membersInjector;

    /**
     * The assert is checked only when assertions are enabled.
     */
    public PayChargeInteractorFactory(MembersInjector<PayChargeInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public PayChargeInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new PayChargeInteractor());
    }

    public static Factory<PayChargeInteractor> create(MembersInjector<PayChargeInteractor> membersInjector) {
        return new PayChargeInteractorFactory(membersInjector);
    }
}
