/*
 * Sets the single dwSource field of a PayChargeInteractor from the provider supplied at
 * construction; the caller decides which binding that provider serves.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayChargeInteractorMembersInjector implements MembersInjector<PayChargeInteractor> {
    private final Provider<DataRepository> dwSourceProvider;

    public PayChargeInteractorMembersInjector(Provider<DataRepository> dwSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
    }

    @Override
    public void injectMembers(PayChargeInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {


            instance.dwSource = dwSourceProvider.get();
        }
    }

    public static MembersInjector<PayChargeInteractor> create(
            Provider<DataRepository> dwSourceProvider) {
        return new PayChargeInteractorMembersInjector(dwSourceProvider);
    }
}
