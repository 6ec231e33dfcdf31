/*
 * Supplies the Context held by AppModule by delegating to provideContext on every get.
 */
package com.lordenia.hundredbook.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts AppModule.provideContext to a Factory.
 */
public final class ContextModule implements Factory<Context> {
    private final AppModule module;

    public ContextModule(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // A null Context stored in AppModule throws NullPointerException here, on each call,
        // rather than at construction.
        return Preconditions.checkNotNull(
                module.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> provideContext(AppModule module) {
        return new ContextModule(module);
    }
}
