/*
 * Dagger factory for ApplicationPresenter. It relies on the members injector built by
 * ApplicationPresenterFactory.create to set interactor on each new instance.
 */
package com.lordenia.hundredbook.mvp.presenter.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() returns a new ApplicationPresenter whose interactor has already been injected.
 */
public final class ApplicationPresenterProvider implements Factory<ApplicationPresenter> {
    private final MembersInjector<ApplicationPresenter> membersInjector;

    public ApplicationPresenterProvider(MembersInjector<ApplicationPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ApplicationPresenter get() {
        // Constructs first, then injects, so the presenter is never returned with interactor
        // unset.
        return MembersInjectors.injectMembers(membersInjector, new ApplicationPresenter());
    }

    public static Factory<ApplicationPresenter> create(
            MembersInjector<ApplicationPresenter> membersInjector) {
        return new ApplicationPresenterProvider(membersInjector);
    }
}
