/*
 * Sets RankingPresenter's rankInteractor from the provider; RankingPresenterFactory applies it to
 * each new presenter.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.RankInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets RankingPresenter.rankInteractor from its provider.
 */
public final class RankingPresenterMembersInjector implements MembersInjector<RankingPresenter> {
    private final Provider<RankInteractor> rankInteractorProvider;

    public RankingPresenterMembersInjector(Provider<RankInteractor> rankInteractorProvider) {
        assert rankInteractorProvider != null;
        this.rankInteractorProvider = rankInteractorProvider;
    }

    public static MembersInjector<RankingPresenter> create(Provider<RankInteractor> rankInteractorProvider) {
        return new RankingPresenterMembersInjector(rankInteractorProvider);
    }

    @Override
    public void injectMembers(RankingPresenter instance) {
        // Null is rejected with a message before the provider is asked for an interactor.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether presenters share one interactor
        // depends on its binding.
        instance.rankInteractor = rankInteractorProvider.get();
    }
}
