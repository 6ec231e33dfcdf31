/*
 * Adapts ActivityModule.provideChapterContentInteractor into a Factory: each get takes a
 * ChapterContentInteractorImpl from the provider and returns the module's ChapterContentInteractor
 * for it.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterContentInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityChapterContentInteractorFactory implements Factory<ChapterContentInteractor> {
    private final ActivityModule module;
    private final Provider<ChapterContentInteractorImpl> provider;

    public ActivityChapterContentInteractorFactory(ActivityModule module,
                                      Provider<ChapterContentInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ChapterContentInteractor get() {
        // Calls the provider on every get, so repeated calls share an instance only if the
        // provider or an outer wrapper caches; a null from the module throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideChapterContentInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChapterContentInteractor> create(
            ActivityModule module, Provider<ChapterContentInteractorImpl> provider) {
        return new ActivityChapterContentInteractorFactory(module, provider);
    }
}
