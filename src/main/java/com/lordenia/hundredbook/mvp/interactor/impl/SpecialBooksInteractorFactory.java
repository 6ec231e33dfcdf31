/*
 * Returns a newly built SpecialBooksInteractor on every get, injecting its two repositories after
 * the no-argument constructor. Separate get calls therefore never share retry counters.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SpecialBooksInteractorFactory implements Factory<SpecialBooksInteractor> {
    private final MembersInjector<SpecialBooksInteractor> membersInjector;

    /**
     * The assert checks for a null injector only when assertions are enabled.
     */
    public SpecialBooksInteractorFactory(MembersInjector<SpecialBooksInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SpecialBooksInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new SpecialBooksInteractor());
    }

    public static Factory<SpecialBooksInteractor> create(MembersInjector<SpecialBooksInteractor> membersInjector) {
        return new SpecialBooksInteractorFactory(membersInjector);
    }
}
