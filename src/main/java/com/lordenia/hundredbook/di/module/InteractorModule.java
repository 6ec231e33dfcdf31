/*
 * Supplies DwInteractorApi by fetching a DwTypeInteractor from its provider and passing it through
 * AppModule.provideInteractor, which returns the same object under the interface type. Each get
 * repeats the provider call; any sharing comes from scoping outside this class.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;
import com.lordenia.hundredbook.mvp.interactor.impl.DwTypeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts AppModule.provideInteractor to a Factory.
 */
public final class InteractorModule implements Factory<DwInteractorApi> {
    private final AppModule module;
    private final Provider<DwTypeInteractor> interactorProvider;

    public InteractorModule(AppModule module, Provider<DwTypeInteractor> interactorProvider) {
        assert module != null;
        this.module = module;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public DwInteractorApi get() {
        // The provider is queried first, then the module; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator named after the module method; equivalent to the constructor.
     */
    public static Factory<DwInteractorApi> provideInteractor(AppModule module, Provider<DwTypeInteractor> interactorProvider) {
        return new InteractorModule(module, interactorProvider);
    }
}
