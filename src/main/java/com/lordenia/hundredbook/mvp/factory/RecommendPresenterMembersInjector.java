/*
 * Sets the repository field of a RecommendPresenter from a Provider of DataRepository. The factory
 * calls it right after construction. A null presenter is rejected with a NullPointerException
 * before any provider is read.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets RecommendPresenter.repository from its provider.
 */
public final class RecommendPresenterMembersInjector implements MembersInjector<RecommendPresenter> {
    /**
     * Source of the repository. It is asked again on every injection rather than cached here.
     */
    private final Provider<DataRepository> repositoryProvider;

    public RecommendPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RecommendPresenter> create(Provider<DataRepository> repositoryProvider) {
        return new RecommendPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(RecommendPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether presenters share one repository depends on how the provider is bound, because it
        // is read once per injected presenter.
        instance.repository = repositoryProvider.get();
    }
}
