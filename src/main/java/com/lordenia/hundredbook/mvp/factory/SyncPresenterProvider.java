/*
 * Builds SyncPresenterFactory objects for injection. get() constructs one with the no-arg
 * constructor and has the held MembersInjector (a SyncInteractorFactory) set dataSource and
 * context before returning it, so no sync method sees unset fields.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a SyncPresenterFactory and fills its fields before returning it.
 */
public final class SyncPresenterProvider implements Factory<SyncPresenterFactory> {
    private final MembersInjector<SyncPresenterFactory> membersInjector;

    public SyncPresenterProvider(MembersInjector<SyncPresenterFactory> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SyncPresenterFactory> create(
            MembersInjector<SyncPresenterFactory> membersInjector) {
        return new SyncPresenterProvider(membersInjector);
    }

    @Override
    public SyncPresenterFactory get() {
        // A new instance is made on every call; sharing one is up to whoever holds this provider.
        return MembersInjectors.injectMembers(membersInjector, new SyncPresenterFactory());
    }
}
