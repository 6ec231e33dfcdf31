/*
 * Supplies BookListInteractorImpl instances: get() builds one with the no-argument constructor and
 * runs the stored members injector on it, so both repository fields are set before it is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookListInteractorImplFactory implements Factory<BookListInteractorImpl> {
  private final MembersInjector<BookListInteractorImpl> membersInjector;

  public BookListInteractorImplFactory(MembersInjector<BookListInteractorImpl> membersInjector) {
    // Only checked when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookListInteractorImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new BookListInteractorImpl());
  }

  public static Factory<BookListInteractorImpl> create(
      MembersInjector<BookListInteractorImpl> membersInjector) {
    return new BookListInteractorImplFactory(membersInjector);
  }
}
