/*
 * Supplies SettingPresenter instances. get() constructs one with the no-arg constructor and lets
 * the held MembersInjector set its repository before the presenter is returned.
 */
package com.lordenia.hundredbook.mvp.factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates SettingPresenter with its no-arg constructor, then injects its fields.
 */
public final class SettingPresenterFactory implements Factory<SettingPresenter> {
    private final MembersInjector<SettingPresenter> membersInjector;

    public SettingPresenterFactory(MembersInjector<SettingPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector) {
        return new SettingPresenterFactory(membersInjector);
    }

    @Override
    public SettingPresenter get() {
        // The injected instance itself is returned, and a new presenter is built on every get()
        // call.
        return MembersInjectors.injectMembers(membersInjector, new SettingPresenter());
    }
}
