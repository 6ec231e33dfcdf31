/*
 * Supplies WithdrawalInteractor's dwSource field from a single provider; loadWithdrawal needs this
 * field set before it is called.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalInteractorMembersInjector implements MembersInjector<WithdrawalInteractor> {
    private final Provider<DataRepository> dwSourceProvider;

    /**
     * The assert runs only with assertions enabled, so otherwise a null provider shows up as a
     * NullPointerException in injectMembers.
     */
    public WithdrawalInteractorMembersInjector(Provider<DataRepository> dwSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
    }

    @Override
    public void injectMembers(WithdrawalInteractor instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {


            instance.dwSource = dwSourceProvider.get();
        }
    }

    public static MembersInjector<WithdrawalInteractor> create(
            Provider<DataRepository> dwSourceProvider) {
        return new WithdrawalInteractorMembersInjector(dwSourceProvider);
    }
}
