/*
 * Supplies ShelfPresenter instances. get() constructs one with the no-arg constructor and lets the
 * held MembersInjector set shelfInteractor before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates ShelfPresenter with its no-arg constructor, then injects its fields.
 */
public final class ShelfPresenterFactory implements Factory<ShelfPresenter> {
    private final MembersInjector<ShelfPresenter> membersInjector;

    public ShelfPresenterFactory(MembersInjector<ShelfPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<ShelfPresenter> create(MembersInjector<ShelfPresenter> membersInjector) {
        return new ShelfPresenterFactory(membersInjector);
    }

    @Override
    public ShelfPresenter get() {
        // The same filled instance is returned, and every get() call creates a new presenter.
        return MembersInjectors.injectMembers(membersInjector, new ShelfPresenter());
    }
}
