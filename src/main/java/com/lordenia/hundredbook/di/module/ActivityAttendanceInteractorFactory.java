/*
 * Supplies an AttendanceInteractor by pulling an AttendanceInteractorImpl from the injected
 * provider and passing it through ActivityModule.provideAttendanceInteractor, so consumers see
 * only the interface type. Every get call goes back to the provider, so whether instances are
 * shared is decided by that provider and not here.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.AttendanceInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts ActivityModule.provideAttendanceInteractor to a Factory. module and provider must be
 * non-null, which is asserted only when assertions are enabled.
 */
public final class ActivityAttendanceInteractorFactory implements Factory<AttendanceInteractor> {
    private final ActivityModule module;
    private final Provider<AttendanceInteractorImpl> provider;

    public ActivityAttendanceInteractorFactory(
            ActivityModule module, Provider<AttendanceInteractorImpl> provider) {
        // With assertions off, a null argument is stored anyway and surfaces only later, as a
        // NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Calls provider.get() each time before the module narrows the result. A null result throws
     * NullPointerException.
     */
    @Override
    public AttendanceInteractor get() {
        return Preconditions.checkNotNull(
                module.provideAttendanceInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that matches the constructor but returns the Factory interface, so
     * callers need not name this class.
     */
    public static Factory<AttendanceInteractor> create(
            ActivityModule module, Provider<AttendanceInteractorImpl> provider) {
        return new ActivityAttendanceInteractorFactory(module, provider);
    }
}
