/*
 * Adapts ActivityModule.provideBookListInteractor into a Factory: each get takes a
 * BookListInteractorImpl from the provider and returns the module's result typed as
 * BookListInteractor.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.BookListInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityBookListInteractorFactory implements Factory<BookListInteractor> {
    private final ActivityModule module;
    private final Provider<BookListInteractorImpl> provider;

    public ActivityBookListInteractorFactory(ActivityModule module,
                                      Provider<BookListInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BookListInteractor get() {
        // No caching in this class: scope comes only from a wrapper such as DoubleCheck. A null
        // return from the module throws NullPointerException with the message.
        return Preconditions.checkNotNull(
                module.provideBookListInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookListInteractor> create(ActivityModule module,
                                                     Provider<BookListInteractorImpl> provider) {
        return new ActivityBookListInteractorFactory(module, provider);
    }
}
