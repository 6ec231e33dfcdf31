/*
 * Supplies a ShelfInteractor by fetching a ShelfInteractorImpl from the provider and handing it to
 * ActivityModule.provideShelfInteractor, which exposes it as the interface. Nothing is cached
 * here; each get call reaches the provider again.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ShelfInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts ActivityModule.provideShelfInteractor to a Factory. module and provider must be
 * non-null, which is asserted only when assertions are enabled.
 */
public final class ActivityShelfInteractorFactory implements Factory<ShelfInteractor> {
    private final ActivityModule module;
    private final Provider<ShelfInteractorImpl> provider;

    public ActivityShelfInteractorFactory(ActivityModule module,
                                      Provider<ShelfInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ShelfInteractor get() {
        // provider.get() runs before the module call, so a failure in building the implementation
        // surfaces here; a null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideShelfInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator equivalent to the constructor, returning the Factory interface type.
     */
    public static Factory<ShelfInteractor> create(ActivityModule module,
                                                     Provider<ShelfInteractorImpl> provider) {
        return new ActivityShelfInteractorFactory(module, provider);
    }
}
