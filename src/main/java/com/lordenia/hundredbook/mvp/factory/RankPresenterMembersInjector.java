/*
 * Sets RankPresenter's rankInteractor from the provider; RankPresenterFactory runs it on every
 * presenter it creates.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.RankInteractor;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets RankPresenter.rankInteractor from its provider.
 */
public final class RankPresenterMembersInjector implements MembersInjector<RankPresenter> {
    private final Provider<RankInteractor> rankInteractorProvider;

    public RankPresenterMembersInjector(Provider<RankInteractor> rankInteractorProvider) {
        assert rankInteractorProvider != null;
        this.rankInteractorProvider = rankInteractorProvider;
    }

    public static MembersInjector<RankPresenter> create(Provider<RankInteractor> rankInteractorProvider) {
        return new RankPresenterMembersInjector(rankInteractorProvider);
    }

    @Override
    public void injectMembers(RankPresenter instance) {
        // Null is refused with a message before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked afresh per injection, so presenters share an interactor only when
        // its binding is scoped.
        instance.rankInteractor = rankInteractorProvider.get();
    }
}
