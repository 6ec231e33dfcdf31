/*
 * Supplies PasswordInteractor instances: get() builds one with the no-argument constructor and
 * runs the stored members injector on it, so dwDataSource is set before it is returned.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PasswordInteractorFactory implements Factory<PasswordInteractor> {
  private final MembersInjector<PasswordInteractor> membersInjector;

  public PasswordInteractorFactory(MembersInjector<PasswordInteractor> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PasswordInteractor get() {
    return MembersInjectors.injectMembers(membersInjector, new PasswordInteractor());
  }

  public static Factory<PasswordInteractor> create(MembersInjector<PasswordInteractor> membersInjector) {
    return new PasswordInteractorFactory(membersInjector);
  }
}
