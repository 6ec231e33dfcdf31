/*
 * Builds a new RankingPresenter on each get() with its no-arg constructor and returns it after the
 * stored members injector has set rankInteractor.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates RankingPresenter with its no-arg constructor, then injects its fields.
 */
public final class RankingPresenterFactory implements Factory<RankingPresenter> {
    private final MembersInjector<RankingPresenter> membersInjector;

    public RankingPresenterFactory(MembersInjector<RankingPresenter> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is otherwise accepted.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<RankingPresenter> create(MembersInjector<RankingPresenter> membersInjector) {
        return new RankingPresenterFactory(membersInjector);
    }

    @Override
    public RankingPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new RankingPresenter());
    }
}
