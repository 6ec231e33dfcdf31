/*
 * Sets dwSource on an AttendanceInteractorImpl that has already been constructed, asking the
 * provider again on every injection.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets AttendanceInteractorImpl.dwSource from its provider.
 */
public final class AttendanceInteractorImplMembersInjector implements MembersInjector<AttendanceInteractorImpl> {
    private final Provider<DataRepository> dwSourceProvider;

    public AttendanceInteractorImplMembersInjector(Provider<DataRepository> dwSourceProvider) {
        assert dwSourceProvider != null;
        this.dwSourceProvider = dwSourceProvider;
    }

    public static MembersInjector<AttendanceInteractorImpl> create(Provider<DataRepository> dwSourceProvider) {
        return new AttendanceInteractorImplMembersInjector(dwSourceProvider);
    }

    @Override
    public void injectMembers(AttendanceInteractorImpl instance) {
        // A null target throws at once, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() afresh; whether instances share one repository depends on the
        // provider's scoping.
        instance.dwSource = dwSourceProvider.get();
    }
}
