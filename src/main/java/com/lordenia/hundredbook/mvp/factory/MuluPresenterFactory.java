/*
 * Builds a new chapter-list presenter, a BookCityPresenterFactory, on every get() with the no-arg
 * constructor and returns it after the stored members injector has set its two interactors.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the Mulu presenter (BookCityPresenterFactory) and injects its interactors.
 */
public final class MuluPresenterFactory implements Factory<BookCityPresenterFactory> {
    private final MembersInjector<BookCityPresenterFactory> membersInjector;

    public MuluPresenterFactory(MembersInjector<BookCityPresenterFactory> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is normally accepted
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BookCityPresenterFactory> create(
            MembersInjector<BookCityPresenterFactory> membersInjector) {
        return new MuluPresenterFactory(membersInjector);
    }

    @Override
    public BookCityPresenterFactory get() {
        return MembersInjectors.injectMembers(membersInjector, new BookCityPresenterFactory());
    }
}
