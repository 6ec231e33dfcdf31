/*
 * Adapts ActivityModule.provideBookDetailInteractor into a Factory: each get takes a
 * BookDetailInteractorImpl from the provider and returns what the module gives back for it as a
 * BookDetailInteractor.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.BookDetailInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityBookDetailInteractorFactory implements Factory<BookDetailInteractor> {
    private final ActivityModule module;
    private final Provider<BookDetailInteractorImpl> provider;

    public ActivityBookDetailInteractorFactory(ActivityModule module,
                                      Provider<BookDetailInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BookDetailInteractor get() {
        // Nothing is cached here, and each call builds a fresh implementation unless the provider
        // caches; a component that needs one per scope wraps this factory. A null from the module
        // throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideBookDetailInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookDetailInteractor> create(
            ActivityModule module, Provider<BookDetailInteractorImpl> provider) {
        return new ActivityBookDetailInteractorFactory(module, provider);
    }
}
