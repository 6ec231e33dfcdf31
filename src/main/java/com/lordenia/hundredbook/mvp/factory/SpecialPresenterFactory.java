/*
 * Supplies SpecialPresenter instances. get() constructs one with the no-arg constructor and lets
 * the held MembersInjector set specialBooksApi before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates SpecialPresenter with its no-arg constructor, then injects its fields.
 */
public final class SpecialPresenterFactory implements Factory<SpecialPresenter> {
    private final MembersInjector<SpecialPresenter> membersInjector;

    public SpecialPresenterFactory(MembersInjector<SpecialPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SpecialPresenter> create(MembersInjector<SpecialPresenter> membersInjector) {
        return new SpecialPresenterFactory(membersInjector);
    }

    @Override
    public SpecialPresenter get() {
        // The filled instance is returned, and each get() call creates a new presenter.
        return MembersInjectors.injectMembers(membersInjector, new SpecialPresenter());
    }
}
