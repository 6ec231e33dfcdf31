/*
 * Sets dwDataSource on an already constructed ChaptersInteractorImpl from a provider, right after
 * the factory has built it.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChaptersInteractorImplMembersInjector
    implements MembersInjector<ChaptersInteractorImpl> {
  private final Provider<DataRepository> dwDataSourceProvider;

  public ChaptersInteractorImplMembersInjector(
      Provider<DataRepository> dwDataSourceProvider) {
    assert dwDataSourceProvider != null;
    this.dwDataSourceProvider = dwDataSourceProvider;
  }

  @Override
  public void injectMembers(ChaptersInteractorImpl instance) {
    // A null instance is refused with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether the repository is shared depends on how the
    // provider is bound.
    instance.dwDataSource = dwDataSourceProvider.get();
  }

  public static MembersInjector<ChaptersInteractorImpl> create(
      Provider<DataRepository> dwDataSourceProvider) {
    return new ChaptersInteractorImplMembersInjector(dwDataSourceProvider);
  }
}
