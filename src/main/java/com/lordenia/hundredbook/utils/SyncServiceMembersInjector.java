/*
 * Dagger members injector for SyncService. injectMembers assigns the presenter field directly from
 * the provider, which is why that field is package-visible rather than private.
 */
package com.lordenia.hundredbook.utils;

import com.lordenia.hundredbook.mvp.factory.SyncPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SyncService.presenter, reading a value from the provider on every injection.
 */
public final class SyncServiceMembersInjector implements MembersInjector<SyncService> {
    private final Provider<SyncPresenterFactory> presenterProvider;

    public SyncServiceMembersInjector(Provider<SyncPresenterFactory> presenterProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider fails
        // later, at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SyncService> create(
            Provider<SyncPresenterFactory> presenterProvider) {
        return new SyncServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SyncService instance) {
        if (instance == null) {
            // A null service fails here before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
