/*
 * Each get() makes a fresh OrderInteractor and injects dwSource before returning it, so this
 * factory never hands out a shared instance.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates OrderInteractor with its no-arg constructor, then injects its fields.
 */
public final class OrderInteractorFactory implements Factory<OrderInteractor> {
    private final MembersInjector<OrderInteractor> membersInjector;

    public OrderInteractorFactory(MembersInjector<OrderInteractor> membersInjector) {
        // Checked only with Java assertions enabled; otherwise a null injector fails on the first
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public OrderInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new OrderInteractor());
    }

    public static Factory<OrderInteractor> create(MembersInjector<OrderInteractor> membersInjector) {
        return new OrderInteractorFactory(membersInjector);
    }
}
