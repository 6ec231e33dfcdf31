/*
 * Makes a new RankPresenter on each get() with its no-arg constructor and returns it after the
 * stored members injector has set rankInteractor.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates RankPresenter with its no-arg constructor, then injects its fields.
 */
public final class RankPresenterFactory implements Factory<RankPresenter> {
    private final MembersInjector<RankPresenter> membersInjector;

    public RankPresenterFactory(MembersInjector<RankPresenter> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is normally accepted.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<RankPresenter> create(MembersInjector<RankPresenter> membersInjector) {
        return new RankPresenterFactory(membersInjector);
    }

    @Override
    public RankPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new RankPresenter());
    }
}
