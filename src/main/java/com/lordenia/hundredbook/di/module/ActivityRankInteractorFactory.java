/*
 * Supplies a RankInteractor by taking a RankInteractorImpl from the provider and passing it
 * through ActivityModule.provideRankInteractor. The class keeps no cache, so each get asks the
 * provider again and returns whatever that provider yields.
 */
package com.lordenia.hundredbook.di.module;

import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.RankInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts ActivityModule.provideRankInteractor to a Factory. module and provider must be
 * non-null, which is asserted only when assertions are enabled.
 */
public final class ActivityRankInteractorFactory implements Factory<RankInteractor> {
    private final ActivityModule module;
    private final Provider<RankInteractorImpl> provider;

    public ActivityRankInteractorFactory(ActivityModule module,
                                      Provider<RankInteractorImpl> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public RankInteractor get() {
        // Order is fixed: provider.get() is evaluated before the module method. A null result
        // throws NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideRankInteractor(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator equivalent to the constructor, returning the Factory interface type.
     */
    public static Factory<RankInteractor> create(ActivityModule module,
                                                     Provider<RankInteractorImpl> provider) {
        return new ActivityRankInteractorFactory(module, provider);
    }
}
