/*
 * Supplies ChapterContentInteractorImpl instances: get() builds one with the no-argument
 * constructor and runs the stored members injector on it, so chDataSource is set before it is
 * returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChapterContentInteractorImplFactory implements Factory<ChapterContentInteractorImpl> {
  private final MembersInjector<ChapterContentInteractorImpl> membersInjector;

  public ChapterContentInteractorImplFactory(MembersInjector<ChapterContentInteractorImpl> membersInjector) {
    // Evaluated only when assertions are enabled; without them a null injector is kept.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChapterContentInteractorImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new ChapterContentInteractorImpl());
  }

  public static Factory<ChapterContentInteractorImpl> create(
      MembersInjector<ChapterContentInteractorImpl> membersInjector) {
    return new ChapterContentInteractorImplFactory(membersInjector);
  }
}
