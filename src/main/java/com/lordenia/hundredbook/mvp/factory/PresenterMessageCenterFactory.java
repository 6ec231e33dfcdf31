/*
 * Builds a new PresenterMessageCenter on each get() with its no-arg constructor and returns it
 * after the stored members injector has set its repository.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates PresenterMessageCenter with its no-arg constructor, then injects its fields.
 */
public final class PresenterMessageCenterFactory implements Factory<PresenterMessageCenter> {
    private final MembersInjector<PresenterMessageCenter> membersInjector;

    public PresenterMessageCenterFactory(MembersInjector<PresenterMessageCenter> membersInjector) {
        // Assertions are off by default, so this check usually lets a null injector through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<PresenterMessageCenter> create(MembersInjector<PresenterMessageCenter> membersInjector) {
        return new PresenterMessageCenterFactory(membersInjector);
    }

    @Override
    public PresenterMessageCenter get() {
        return MembersInjectors.injectMembers(membersInjector, new PresenterMessageCenter());
    }
}
