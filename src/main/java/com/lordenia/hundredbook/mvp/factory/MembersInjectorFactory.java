/*
 * Supplies EmptyPresenter for dagger, building a new instance per get() and running it through the
 * stored members injector.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MembersInjectorFactory implements Factory<EmptyPresenter> {
    private final MembersInjector<EmptyPresenter> membersInjector;

    public MembersInjectorFactory(MembersInjector<EmptyPresenter> membersInjector) {
        // Only enforced with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<EmptyPresenter> create(
            MembersInjector<EmptyPresenter> membersInjector) {
        return new MembersInjectorFactory(membersInjector);
    }

    @Override
    public EmptyPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new EmptyPresenter());
    }
}
