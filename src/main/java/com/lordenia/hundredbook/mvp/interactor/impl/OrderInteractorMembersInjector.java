/*
 * Sets dwSource on an already constructed OrderInteractor, reading the provider anew on each call.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets OrderInteractor.dwSource from its provider.
 */
public final class OrderInteractorMembersInjector implements MembersInjector<OrderInteractor> {
    private final Provider<DataRepository> dwSourceProvider;

    public OrderInteractorMembersInjector(Provider<DataRepository> dwSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
    }

    public static MembersInjector<OrderInteractor> create(Provider<DataRepository> dwSourceProvider) {
        return new OrderInteractorMembersInjector(dwSourceProvider);
    }

    @Override
    public void injectMembers(OrderInteractor instance) {
        // A null target throws before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If the provider throws, dwSource keeps its prior value and the exception reaches the
        // caller.
        instance.dwSource = dwSourceProvider.get();
    }
}
