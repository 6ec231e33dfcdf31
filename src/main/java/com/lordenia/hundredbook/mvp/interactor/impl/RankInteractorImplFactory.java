/*
 * Each get() builds a new RankInteractorImpl and injects dwDataSource before returning it, so
 * callers never see the field unset.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates RankInteractorImpl with its no-arg constructor, then injects its fields.
 */
public final class RankInteractorImplFactory implements Factory<RankInteractorImpl> {
    private final MembersInjector<RankInteractorImpl> membersInjector;

    public RankInteractorImplFactory(MembersInjector<RankInteractorImpl> membersInjector) {
        // The null check works only with Java assertions enabled; otherwise a null injector fails
        // on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RankInteractorImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new RankInteractorImpl());
    }

    public static Factory<RankInteractorImpl> create(MembersInjector<RankInteractorImpl> membersInjector) {
        return new RankInteractorImplFactory(membersInjector);
    }
}
