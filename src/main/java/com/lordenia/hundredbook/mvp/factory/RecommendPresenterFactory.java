/*
 * Supplies RecommendPresenter instances that are ready to use. get() builds one with the no-arg
 * constructor and passes it through the held MembersInjector, so a caller only ever receives a
 * presenter whose injected fields are already set.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates RecommendPresenter with its no-arg constructor, then injects its fields.
 */
public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
    /**
     * Fills the fields of each new presenter. It is fixed at construction and reused by every
     * get() call.
     */
    private final MembersInjector<RecommendPresenter> membersInjector;

    public RecommendPresenterFactory(MembersInjector<RecommendPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<RecommendPresenter> create(MembersInjector<RecommendPresenter> membersInjector) {
        return new RecommendPresenterFactory(membersInjector);
    }

    @Override
    public RecommendPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance, so every call yields a fresh, filled presenter.
        return MembersInjectors.injectMembers(membersInjector, new RecommendPresenter());
    }
}
