/*
 * Produces a fresh KeywordInteractor on every get. The no-argument constructor builds it, then the
 * stored members injector fills its two repository fields before it is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class KeywordInteractorFactory implements Factory<KeywordInteractor> {
    private final MembersInjector<KeywordInteractor> membersInjector;

    /**
     * The assert guards against a null injector only when assertions are enabled.
     */
    public KeywordInteractorFactory(MembersInjector<KeywordInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public KeywordInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new KeywordInteractor());
    }

    public static Factory<KeywordInteractor> create(MembersInjector<KeywordInteractor> membersInjector) {
        return new KeywordInteractorFactory(membersInjector);
    }
}
