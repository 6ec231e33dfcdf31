/*
 * Returns a new RealRegisterPresenter on each get(), built with its no-arg constructor, once the
 * stored members injector has set its repository.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates RealRegisterPresenter with its no-arg constructor, then injects its fields.
 */
public final class RealRegisterPresenterFactory implements Factory<RealRegisterPresenter> {
    private final MembersInjector<RealRegisterPresenter> membersInjector;

    public RealRegisterPresenterFactory(MembersInjector<RealRegisterPresenter> membersInjector) {
        // With assertions disabled, as is usual, this check does nothing and a null injector is
        // stored.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<RealRegisterPresenter> create(MembersInjector<RealRegisterPresenter> membersInjector) {
        return new RealRegisterPresenterFactory(membersInjector);
    }

    @Override
    public RealRegisterPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new RealRegisterPresenter());
    }
}
