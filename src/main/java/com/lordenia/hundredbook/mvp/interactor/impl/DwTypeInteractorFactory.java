/*
 * Builds a DwTypeInteractor on each get by calling its empty constructor and then passing the new
 * object through the stored members injector. Every call therefore yields a separate instance with
 * its repository field already set.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DwTypeInteractorFactory implements Factory<DwTypeInteractor> {
    private final MembersInjector<DwTypeInteractor> membersInjector;

    public DwTypeInteractorFactory(MembersInjector<DwTypeInteractor> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public DwTypeInteractor get() {
        return MembersInjectors.injectMembers(membersInjector, new DwTypeInteractor());
    }

    public static Factory<DwTypeInteractor> create(MembersInjector<DwTypeInteractor> membersInjector) {
        return new DwTypeInteractorFactory(membersInjector);
    }
}
