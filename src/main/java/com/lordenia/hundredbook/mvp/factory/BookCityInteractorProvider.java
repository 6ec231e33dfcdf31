/*
 * Creates BookCityPresenter instances for Dagger and fills their fields before returning them.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a BookCityPresenter with its no-arg constructor, then fills its fields through the
 * members injector.
 */
public final class BookCityInteractorProvider implements Factory<BookCityPresenter> {
    private final MembersInjector<BookCityPresenter> membersInjector;

    public BookCityInteractorProvider(MembersInjector<BookCityPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<BookCityPresenter> create(MembersInjector<BookCityPresenter> membersInjector) {
        return new BookCityInteractorProvider(membersInjector);
    }

    @Override
    public BookCityPresenter get() {
        // The instance is built first and its fields filled second, so homeInteractor is still
        // null while the constructor runs; the filled instance is what gets returned.
        return MembersInjectors.injectMembers(membersInjector, new BookCityPresenter());
    }
}
