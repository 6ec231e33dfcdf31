/*
 * Dagger factory for ShelfInteractorImpl. Each get() builds a new instance and runs it through the
 * members injector before returning it, so a caller never receives one with dwDataSource unset.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates ShelfInteractorImpl with its no-arg constructor, then injects dwDataSource.
 */
public final class ShelfInteractorImplFactory implements Factory<ShelfInteractorImpl> {
    private final MembersInjector<ShelfInteractorImpl> membersInjector;

    public ShelfInteractorImplFactory(MembersInjector<ShelfInteractorImpl> membersInjector) {
        // The assert only fires when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ShelfInteractorImpl get() {
        // A new instance on every call; nothing here caches it.
        return MembersInjectors.injectMembers(membersInjector, new ShelfInteractorImpl());
    }

    public static Factory<ShelfInteractorImpl> create(MembersInjector<ShelfInteractorImpl> membersInjector) {
        return new ShelfInteractorImplFactory(membersInjector);
    }
}
