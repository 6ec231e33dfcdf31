/*
 * Sets FeedbackPresenter's repository field for Dagger; FeedbackPresenterFactory runs it on each
 * presenter right after construction.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets FeedbackPresenter.repository from its provider.
 */
public final class FeedbackPresenterMembersInjector implements MembersInjector<FeedbackPresenter> {
    private final Provider<DataRepository> repositoryProvider;

    public FeedbackPresenterMembersInjector(Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<FeedbackPresenter> create(Provider<DataRepository> repositoryProvider) {
        return new FeedbackPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(FeedbackPresenter instance) {
        // A null instance fails here with a clear message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, so whether presenters share a repository
        // depends on how it is bound.
        instance.repository = repositoryProvider.get();
    }
}
