/*
 * Supplies the "zstype" DataRepository: each get takes an ApiService from its provider and passes
 * it to AppModule.provideZsRepository, which builds the repository with source value 1. This class
 * caches nothing, so sharing depends on the component's scoping.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.data.api.ApiService;
import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts AppModule.provideZsRepository (the "zstype" repository, first extra source) to a Factory.
 */
public final class ZsRepositoryModule implements Factory<DataRepository> {
    private final AppModule module;
    private final Provider<ApiService> apiServiceProvider;

    public ZsRepositoryModule(AppModule module, Provider<ApiService> apiServiceProvider) {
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
                module.provideZsRepository(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator named after the module method; equivalent to the constructor.
     */
    public static Factory<DataRepository> provideZsRepository(AppModule module, Provider<ApiService> apiServiceProvider) {
        return new ZsRepositoryModule(module, apiServiceProvider);
    }
}
