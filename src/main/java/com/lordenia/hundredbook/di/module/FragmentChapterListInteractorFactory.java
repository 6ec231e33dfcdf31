/*
 * Adapts FragmentModule.provideChapterListInteractor into a Factory: get takes a
 * ChapterListInteractorImpl from the provider and returns it as ChapterListInteractor.
 * FragmentComponentImpl passes MuluInteractorImpl_Factory as the provider and caches the result.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.ChapterListInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.ChapterListInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentChapterListInteractorFactory implements Factory<ChapterListInteractor> {
    private final FragmentModule module;
    private final Provider<ChapterListInteractorImpl> provider;

    public FragmentChapterListInteractorFactory(FragmentModule module,
                                      Provider<ChapterListInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ChapterListInteractor get() {
        // No caching in this class itself; a null from the module fails with NullPointerException.
        return Preconditions.checkNotNull(
                module.provideChapterListInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChapterListInteractor> create(
            FragmentModule module, Provider<ChapterListInteractorImpl> provider) {
        return new FragmentChapterListInteractorFactory(module, provider);
    }
}
