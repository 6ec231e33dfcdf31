/*
 * Supplies a HomeInteractor by asking the provider for a HomeInteractorImpl and handing it to
 * ActivityModule.provideHomeInteractor, which returns it as the interface. No state beyond the two
 * references is kept, so every get repeats the provider call.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.HomeInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.HomeInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts ActivityModule.provideHomeInteractor to a Factory. module and provider must be
 * non-null, which is asserted only when assertions are enabled.
 */
public final class ActivityHomeInteractorFactory implements Factory<HomeInteractor> {
    private final ActivityModule module;
    private final Provider<HomeInteractorImpl> provider;

    public ActivityHomeInteractorFactory(ActivityModule module,
                                      Provider<HomeInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public HomeInteractor get() {
        // The provider runs first and the module method second; a null from the module throws
        // NullPointerException with the message below instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideHomeInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor, typed as Factory so callers depend only on the interface.
     */
    public static Factory<HomeInteractor> create(ActivityModule module,
                                                     Provider<HomeInteractorImpl> provider) {
        return new ActivityHomeInteractorFactory(module, provider);
    }
}
