/*
 * Makes a new NoAdPresenter on each get() with its no-arg constructor and returns it once the
 * stored members injector has run on it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates NoAdPresenter with its no-arg constructor, then injects its repository.
 */
public final class NoAdPresenterFactory implements Factory<NoAdPresenter> {
    private final MembersInjector<NoAdPresenter> membersInjector;

    public NoAdPresenterFactory(MembersInjector<NoAdPresenter> membersInjector) {
        // With assertions disabled the null check does nothing and the injector is stored as
        // given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<NoAdPresenter> create(MembersInjector<NoAdPresenter> membersInjector) {
        return new NoAdPresenterFactory(membersInjector);
    }

    @Override
    public NoAdPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new NoAdPresenter());
    }
}
