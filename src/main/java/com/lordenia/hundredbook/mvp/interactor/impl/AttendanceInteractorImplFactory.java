/*
 * Each get() constructs a new AttendanceInteractorImpl and runs the members injector on it, so
 * dwSource is set before the instance is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates AttendanceInteractorImpl with its no-arg constructor, then injects its dwSource.
 */
public final class AttendanceInteractorImplFactory implements Factory<AttendanceInteractorImpl> {
    private final MembersInjector<AttendanceInteractorImpl> membersInjector;

    public AttendanceInteractorImplFactory(MembersInjector<AttendanceInteractorImpl> membersInjector) {
        // The assert only runs when Java assertions are enabled; otherwise a null injector is
        // stored and fails on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<AttendanceInteractorImpl> create(MembersInjector<AttendanceInteractorImpl> membersInjector) {
        return new AttendanceInteractorImplFactory(membersInjector);
    }

    @Override
    public AttendanceInteractorImpl get() {
        return MembersInjectors.injectMembers(membersInjector, new AttendanceInteractorImpl());
    }
}
