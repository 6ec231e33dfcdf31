/*
 * Returns a new PresenterModel on each get(), built with its no-arg constructor, after the stored
 * members injector has set homeInteractor.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates PresenterModel with its no-arg constructor, then injects its fields.
 */
public final class PresenterModelFactory implements Factory<PresenterModel> {
    private final MembersInjector<PresenterModel> membersInjector;

    public PresenterModelFactory(MembersInjector<PresenterModel> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is normally stored
        // without error.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<PresenterModel> create(MembersInjector<PresenterModel> membersInjector) {
        return new PresenterModelFactory(membersInjector);
    }

    @Override
    public PresenterModel get() {
        return MembersInjectors.injectMembers(membersInjector, new PresenterModel());
    }
}
