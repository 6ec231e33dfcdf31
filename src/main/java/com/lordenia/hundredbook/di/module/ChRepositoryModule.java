/*
 * Supplies the "chtype" DataRepository: each get takes an ApiService from its provider and passes
 * it to AppModule.provideChRepository, which builds the repository with source value 2. Any
 * sharing of the result comes from the component's scoping, not from this class.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.data.api.ApiService;
import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts AppModule.provideChRepository (the "chtype" repository, second extra source) to a Factory.
 */
public final class ChRepositoryModule implements Factory<DataRepository> {
    private final AppModule module;
    private final Provider<ApiService> apiServiceProvider;

    public ChRepositoryModule(AppModule module, Provider<ApiService> apiServiceProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DataRepository get() {
        // The ApiService provider is queried before the module method; a null repository throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideChRepository(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator named after the module method; equivalent to the constructor.
     */
    public static Factory<DataRepository> provideChRepository(AppModule module, Provider<ApiService> apiServiceProvider) {
        return new ChRepositoryModule(module, apiServiceProvider);
    }
}
