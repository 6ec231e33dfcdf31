/*
 * Supplies HomeInteractorImpl instances: get() builds one with the no-argument constructor and
 * runs the stored members injector on it, so dwDataSource is set before it is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomeInteractorImplFactory implements Factory<HomeInteractorImpl> {
  private final MembersInjector<HomeInteractorImpl> membersInjector;

  public HomeInteractorImplFactory(MembersInjector<HomeInteractorImpl> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HomeInteractorImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new HomeInteractorImpl());
  }

  public static Factory<HomeInteractorImpl> create(MembersInjector<HomeInteractorImpl> membersInjector) {
    return new HomeInteractorImplFactory(membersInjector);
  }
}
