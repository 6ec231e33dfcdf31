/*
 * Sets both repository fields of an already constructed BookListInteractorImpl from two providers,
 * one for each named repository; the factory calls it right after construction.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookListInteractorImplMembersInjector
    implements MembersInjector<BookListInteractorImpl> {
  private final Provider<DataRepository> dwDataSourceProvider;

  private final Provider<DataRepository> zsDataSourceProvider;

  public BookListInteractorImplMembersInjector(
      Provider<DataRepository> dwDataSourceProvider,
      Provider<DataRepository> zsDataSourceProvider) {
    assert dwDataSourceProvider != null;
    this.dwDataSourceProvider = dwDataSourceProvider;
    // Each provider is checked separately, and these asserts are evaluated only when assertions
    // are enabled.
    assert zsDataSourceProvider != null;
    this.zsDataSourceProvider = zsDataSourceProvider;
  }

  @Override
  public void injectMembers(BookListInteractorImpl instance) {
    // A null instance fails fast with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dw is assigned before zs; if the first provider throws, neither field is set.
    instance.dwDataSource = dwDataSourceProvider.get();
    instance.zsDataSource = zsDataSourceProvider.get();
  }

  public static MembersInjector<BookListInteractorImpl> create(
      Provider<DataRepository> dwDataSourceProvider,
      Provider<DataRepository> zsDataSourceProvider) {
    return new BookListInteractorImplMembersInjector(
        dwDataSourceProvider, zsDataSourceProvider);
  }
}
