/*
 * Supplies a SpecialBooksApi by taking a SpecialBooksInteractor from the provider and passing it
 * to ActivityModule.provideSpecialBooksApi, which returns it under the SpecialBooksApi interface.
 * Nothing is cached, so each get reaches the provider afresh.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;
import com.lordenia.hundredbook.mvp.interactor.impl.SpecialBooksInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts ActivityModule.provideSpecialBooksApi to a Factory. module and provider must be
 * non-null, which is asserted only when assertions are enabled.
 */
public final class ActivitySpecialBooksApiFactory implements Factory<SpecialBooksApi> {
    private final ActivityModule module;
    private final Provider<SpecialBooksInteractor> provider;

    public ActivitySpecialBooksApiFactory(ActivityModule module,
                                      Provider<SpecialBooksInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SpecialBooksApi get() {
        // The provider is queried before the module method runs; a null from the module throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSpecialBooksApi(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator equivalent to the constructor, returning the Factory interface type.
     */
    public static Factory<SpecialBooksApi> create(ActivityModule module,
                                                     Provider<SpecialBooksInteractor> provider) {
        return new ActivitySpecialBooksApiFactory(module, provider);
    }
}
