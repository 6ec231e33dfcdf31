/*
 * Sets an InviteInfoPresenter's repository field from a provider fixed at construction, asking the
 * provider again on every injectMembers call.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InviteInfoPresenterMembersInjector implements MembersInjector<InviteInfoPresenter> {
    private final Provider<DataRepository> repositoryProvider;

    public InviteInfoPresenterMembersInjector(
            Provider<DataRepository> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<InviteInfoPresenter> create(
            Provider<DataRepository> repositoryProvider) {
        return new InviteInfoPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(InviteInfoPresenter instance) {
        if (instance == null) {
            // A null target is rejected before the provider is asked.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.repository = repositoryProvider.get();
    }
}
