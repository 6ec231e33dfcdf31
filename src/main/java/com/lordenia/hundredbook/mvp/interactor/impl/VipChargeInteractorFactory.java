/*
 * Each get builds a fresh VipChargeInteractor with its empty constructor and lets the stored
 * members injector set dwSource before returning it. No two get calls share an interactor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VipChargeInteractorFactory implements Factory<VipChargeInteractor> {
    private final MembersInjector<VipChargeInteractor> membersInjector;

    /**
     * This assert runs only with assertions enabled.
     */
    public VipChargeInteractorFactory(MembersInjector<VipChargeInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public VipChargeInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new VipChargeInteractor());
    }

    public static Factory<VipChargeInteractor> create(MembersInjector<VipChargeInteractor> membersInjector) {
        return new VipChargeInteractorFactory(membersInjector);
    }
}
