/*
 * Supplies ActivityModule's stored Activity as a Factory; each get calls provideActivity and
 * throws NullPointerException with the message if the module was built with a null activity.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvideActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityProvideActivityFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(
                module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityProvideActivityFactory(module);
    }
}
