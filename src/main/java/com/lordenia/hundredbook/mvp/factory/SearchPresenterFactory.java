/*
 * Supplies SearchPresenter instances. get() constructs one with the no-arg constructor and lets
 * the held MembersInjector set its keywordApi and repository before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates SearchPresenter with its no-arg constructor, then injects its fields.
 */
public final class SearchPresenterFactory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> membersInjector;

    public SearchPresenterFactory(MembersInjector<SearchPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector) {
        return new SearchPresenterFactory(membersInjector);
    }

    @Override
    public SearchPresenter get() {
        // injectMembers returns the same instance it filled, and each get() call creates a new
        // presenter.
        return MembersInjectors.injectMembers(membersInjector, new SearchPresenter());
    }
}
