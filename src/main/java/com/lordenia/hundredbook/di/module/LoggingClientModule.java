/*
 * Supplies the "logging" OkHttpClient by taking an ApiService from its provider and calling
 * AppModule.provideLoggingClient. Unless the component scopes it, each get builds a new client
 * with its own logging interceptor.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.data.api.ApiService;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts AppModule.provideLoggingClient to a Factory.
 */
public final class LoggingClientModule implements Factory<OkHttpClient> {
    private final AppModule module;
    private final Provider<ApiService> apiServiceProvider;

    public LoggingClientModule(AppModule module, Provider<ApiService> apiServiceProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public OkHttpClient get() {
        // The ApiService provider runs first; a null client throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideLoggingClient(apiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator named after the module method; equivalent to the constructor.
     */
    public static Factory<OkHttpClient> provideLoggingClient(AppModule module, Provider<ApiService> apiServiceProvider) {
        return new LoggingClientModule(module, apiServiceProvider);
    }
}
