/*
 * Supplies ChaptersInteractorImpl instances: get() builds one with the no-argument constructor and
 * runs the stored members injector on it, so dwDataSource is set before it is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChaptersInteractorImplFactory implements Factory<ChaptersInteractorImpl> {
  private final MembersInjector<ChaptersInteractorImpl> membersInjector;

  public ChaptersInteractorImplFactory(MembersInjector<ChaptersInteractorImpl> membersInjector) {
    // Evaluated only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChaptersInteractorImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new ChaptersInteractorImpl());
  }

  /**
   * Static shorthand for the constructor, with the same null rule.
   */
  public static Factory<ChaptersInteractorImpl> create(MembersInjector<ChaptersInteractorImpl> membersInjector) {
    return new ChaptersInteractorImplFactory(membersInjector);
  }
}
