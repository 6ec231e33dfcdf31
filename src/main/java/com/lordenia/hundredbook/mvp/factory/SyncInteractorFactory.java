/*
 * Fills a SyncPresenterFactory's dataSource and context fields from two providers;
 * SyncPresenterProvider applies it to each instance it builds. Both fields must be set before any
 * sync method runs, because canSync reads context and every request goes through dataSource.
 */
package com.lordenia.hundredbook.mvp.factory;

import android.content.Context;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SyncPresenterFactory's repository ("dwtype") and context, reading both providers on every
 * injection.
 */
public final class SyncInteractorFactory implements MembersInjector<SyncPresenterFactory> {
    /**
     * Source of the dataSource field. Which repository it yields depends on how the provider is
     * bound.
     */
    private final Provider<DataRepository> dataSourceProvider;
    private final Provider<Context> contextProvider;

    public SyncInteractorFactory(Provider<DataRepository> dataSourceProvider,
                                 Provider<Context> contextProvider) {
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<SyncPresenterFactory> create(
            Provider<DataRepository> dataSourceProvider, Provider<Context> contextProvider) {
        return new SyncInteractorFactory(dataSourceProvider, contextProvider);
    }

    @Override
    public void injectMembers(SyncPresenterFactory instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // dataSource is set before context. A null instance throws earlier, so neither provider is
        // touched in that case.
        instance.dataSource = dataSourceProvider.get();
        instance.context = contextProvider.get();
    }
}
