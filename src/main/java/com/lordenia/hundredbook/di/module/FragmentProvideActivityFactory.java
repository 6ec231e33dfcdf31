/*
 * Exposes FragmentModule.provideActivity as a Factory. FragmentComponentImpl wraps it in
 * DoubleCheck, so the host Activity is read once, and a null from an unattached fragment fails on
 * that first get.
 */
package com.lordenia.hundredbook.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProvideActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentProvideActivityFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(
                module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentProvideActivityFactory(module);
    }
}
