/*
 * Supplies BookDetailInteractorImpl instances: get() builds each one with the no-argument
 * constructor, then runs the stored members injector on it, so dwDataSource is already set when
 * the instance is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookDetailInteractorImplFactory implements Factory<BookDetailInteractorImpl> {
  private final MembersInjector<BookDetailInteractorImpl> membersInjector;

  public BookDetailInteractorImplFactory(MembersInjector<BookDetailInteractorImpl> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector is stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookDetailInteractorImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new BookDetailInteractorImpl());
  }

  public static Factory<BookDetailInteractorImpl> create(
      MembersInjector<BookDetailInteractorImpl> membersInjector) {
    return new BookDetailInteractorImplFactory(membersInjector);
  }
}
