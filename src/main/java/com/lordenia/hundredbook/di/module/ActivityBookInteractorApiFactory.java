/*
 * Adapts ActivityModule.provideBookInteractorApi into a Factory: each get asks the provider for a
 * BookInteractor and returns the module's result as a BookInteractorApi.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.BookInteractorApi;
import com.lordenia.hundredbook.mvp.interactor.impl.BookInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityBookInteractorApiFactory implements Factory<BookInteractorApi> {
    private final ActivityModule module;
    private final Provider<BookInteractor> provider;

    public ActivityBookInteractorApiFactory(ActivityModule module,
                                      Provider<BookInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public BookInteractorApi get() {
        // Every call goes to provider.get with no caching in this class, and a null from the
        // module fails with NullPointerException and the message.
        return Preconditions.checkNotNull(
                module.provideBookInteractorApi(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BookInteractorApi> create(ActivityModule module,
                                                    Provider<BookInteractor> provider) {
        return new ActivityBookInteractorApiFactory(module, provider);
    }
}
