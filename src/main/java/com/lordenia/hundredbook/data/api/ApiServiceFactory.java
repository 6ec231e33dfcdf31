/*
 * Supplies ApiService instances to the component: get() pulls a Context from the stored provider
 * and hands it to a new ApiService, and the static create() is the entry point the component calls
 * to obtain this factory.
 */
package com.lordenia.hundredbook.data.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an ApiService from the context provider. Each get() builds a new one; the component
 * wraps this factory so that only one is made.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
    private final Provider<Context> contextProvider;

    public ApiServiceFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ApiService get() {
        return new ApiService(contextProvider.get());
    }

    public static Factory<ApiService> create(Provider<Context> contextProvider) {
        return new ApiServiceFactory(contextProvider);
    }
}
