/*
 * Builds a new FeedbackPresenter on each get() with the no-arg constructor and runs the stored
 * members injector on it, so the repository is set before return.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates FeedbackPresenter with its no-arg constructor, then injects its fields.
 */
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
    private final MembersInjector<FeedbackPresenter> membersInjector;

    public FeedbackPresenterFactory(MembersInjector<FeedbackPresenter> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is normally kept here
        // without error.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> membersInjector) {
        return new FeedbackPresenterFactory(membersInjector);
    }

    @Override
    public FeedbackPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new FeedbackPresenter());
    }
}
