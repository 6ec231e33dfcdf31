/*
 * Fills the dwDataSource field of an already built BookDetailInteractorImpl from a provider; the
 * factory calls it right after construction.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailInteractorImplMembersInjector
    implements MembersInjector<BookDetailInteractorImpl> {
  private final Provider<DataRepository> dwDataSourceProvider;

  public BookDetailInteractorImplMembersInjector(
      Provider<DataRepository> dwDataSourceProvider) {
    assert dwDataSourceProvider != null;
    this.dwDataSourceProvider = dwDataSourceProvider;
  }

  @Override
  public void injectMembers(BookDetailInteractorImpl instance) {
    // A null instance is rejected up front with a NullPointerException rather than failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection; whether two interactors share one repository
    // depends on how it is bound.
    instance.dwDataSource = dwDataSourceProvider.get();
  }

  public static MembersInjector<BookDetailInteractorImpl> create(
      Provider<DataRepository> dwDataSourceProvider) {
    return new BookDetailInteractorImplMembersInjector(dwDataSourceProvider);
  }
}
