/*
 * Creates a PresenterMain on each get() with its no-arg constructor and passes it through the
 * stored members injector before returning it.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Produces PresenterMain instances and runs the given members injector on each one.
 */
public final class PresenterMainFactory implements Factory<PresenterMain> {
    private final MembersInjector<PresenterMain> membersInjector;

    public PresenterMainFactory(MembersInjector<PresenterMain> membersInjector) {
        // The assert only runs with assertions enabled, so a null injector is otherwise stored as
        // is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<PresenterMain> create(
            MembersInjector<PresenterMain> membersInjector) {
        return new PresenterMainFactory(membersInjector);
    }

    @Override
    public PresenterMain get() {
        // Returns a new instance per get(). Nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new PresenterMain());
    }
}
