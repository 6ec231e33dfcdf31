/*
 * A new WithdrawalInteractor is created by each get and passed through the stored members
 * injector, which fills dwSource before the instance is returned. create is an alternative to
 * calling the constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WithdrawalInteractorFactory implements Factory<WithdrawalInteractor> {
    private final MembersInjector<WithdrawalInteractor> membersInjector;

    /**
     * The null check happens only when assertions are enabled.
     */
    public WithdrawalInteractorFactory(MembersInjector<WithdrawalInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public WithdrawalInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new WithdrawalInteractor());
    }

    public static Factory<WithdrawalInteractor> create(MembersInjector<WithdrawalInteractor> membersInjector) {
        return new WithdrawalInteractorFactory(membersInjector);
    }
}
