/*
 * Sets both injected fields of a SearchPresenter, keywordApi and repository, each from its own
 * Provider. The factory runs it right after construction. A null presenter throws
 * NullPointerException before either provider is read.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.KeywordApi;
import com.lordenia.hundredbook.data.repository.DataRepository;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets SearchPresenter.keywordApi and SearchPresenter.repository from their providers.
 */
public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
    private final Provider<KeywordApi> keywordApiProvider;
    private final Provider<DataRepository> repositoryProvider;

    /**
     * Both providers are asserted non-null. These assertions only take effect when assertions are
     * enabled at run time.
     */
    public SearchPresenterMembersInjector(Provider<KeywordApi> keywordApiProvider, Provider<DataRepository> repositoryProvider) {
        assert keywordApiProvider != null;
        this.keywordApiProvider = keywordApiProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SearchPresenter> create(Provider<KeywordApi> keywordApiProvider, Provider<DataRepository> repositoryProvider) {
        return new SearchPresenterMembersInjector(keywordApiProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(SearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // keywordApi is set before repository. Neither provider's value is kept here, so each
        // injection asks both again.
        instance.keywordApi = keywordApiProvider.get();
        instance.repository = repositoryProvider.get();
    }
}
