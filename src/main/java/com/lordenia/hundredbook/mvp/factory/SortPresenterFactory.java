/*
 * Supplies SortPresenter instances. get() constructs one with the no-arg constructor and lets the
 * held MembersInjector set bookListInteractor before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates SortPresenter with its no-arg constructor, then injects its fields.
 */
public final class SortPresenterFactory implements Factory<SortPresenter> {
    private final MembersInjector<SortPresenter> membersInjector;

    public SortPresenterFactory(MembersInjector<SortPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SortPresenter> create(MembersInjector<SortPresenter> membersInjector) {
        return new SortPresenterFactory(membersInjector);
    }

    @Override
    public SortPresenter get() {
        // The filled instance is returned, and each get() call yields a new presenter.
        return MembersInjectors.injectMembers(membersInjector, new SortPresenter());
    }
}
