/*
 * Sets the chDataSource field of an already constructed ChapterContentInteractorImpl from a
 * provider; the factory runs it right after construction.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.data.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChapterContentInteractorImplMembersInjector
    implements MembersInjector<ChapterContentInteractorImpl> {
  private final Provider<DataRepository> chDataSourceProvider;

  public ChapterContentInteractorImplMembersInjector(
      Provider<DataRepository> chDataSourceProvider) {
    assert chDataSourceProvider != null;
    this.chDataSourceProvider = chDataSourceProvider;
  }

  @Override
  public void injectMembers(ChapterContentInteractorImpl instance) {
    // Null instances are rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether interactors share a repository depends on
    // its binding.
    instance.chDataSource = chDataSourceProvider.get();
  }

  public static MembersInjector<ChapterContentInteractorImpl> create(
      Provider<DataRepository> chDataSourceProvider) {
    return new ChapterContentInteractorImplMembersInjector(chDataSourceProvider);
  }
}
