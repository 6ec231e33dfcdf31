/*
 * Sets dwDataSource on an already built PasswordInteractor from a provider; the factory runs it
 * right after construction.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordInteractorMembersInjector implements MembersInjector<PasswordInteractor> {
  private final Provider<DataRepository> dwDataSourceProvider;

  public PasswordInteractorMembersInjector(Provider<DataRepository> dwDataSourceProvider) {
    assert dwDataSourceProvider != null;
    this.dwDataSourceProvider = dwDataSourceProvider;
  }

  @Override
  public void injectMembers(PasswordInteractor instance) {
    // A null instance is refused with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection; whether instances share a repository depends on its
    // binding.
    instance.dwDataSource = dwDataSourceProvider.get();
  }

  public static MembersInjector<PasswordInteractor> create(Provider<DataRepository> dwDataSourceProvider) {
    return new PasswordInteractorMembersInjector(dwDataSourceProvider);
  }
}
