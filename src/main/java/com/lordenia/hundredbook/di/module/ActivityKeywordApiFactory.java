/*
 * Adapts ActivityModule.provideKeywordApi into a Factory: each get asks the provider for a
 * KeywordInteractor and returns the module's result typed as KeywordApi.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.mvp.interactor.impl.KeywordInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityKeywordApiFactory implements Factory<KeywordApi> {
    private final ActivityModule module;
    private final Provider<KeywordInteractor> provider;

    public ActivityKeywordApiFactory(ActivityModule module,
                                      Provider<KeywordInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public KeywordApi get() {
        // No instance is kept between calls in this class; a null from the module throws
        // NullPointerException with the message.
        return Preconditions.checkNotNull(
                module.provideKeywordApi(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<KeywordApi> create(ActivityModule module,
                                             Provider<KeywordInteractor> provider) {
        return new ActivityKeywordApiFactory(module, provider);
    }
}
