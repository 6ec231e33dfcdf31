/*
 * Adapts ActivityModule.provideChaptersInteractor into a Factory: each get pulls a
 * ChaptersInteractorImpl from the provider and returns the module's result as a
 * ChaptersInteractor.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ChaptersInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityChaptersInteractorFactory implements Factory<ChaptersInteractor> {
    private final ActivityModule module;
    private final Provider<ChaptersInteractorImpl> provider;

    public ActivityChaptersInteractorFactory(ActivityModule module,
                                      Provider<ChaptersInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ChaptersInteractor get() {
        // This class keeps no instance between calls; a null from the module is turned into
        // NullPointerException with the message instead of being returned.
        return Preconditions.checkNotNull(
                module.provideChaptersInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChaptersInteractor> create(ActivityModule module,
                                                     Provider<ChaptersInteractorImpl> provider) {
        return new ActivityChaptersInteractorFactory(module, provider);
    }
}
