/*
 * Sets a BaseFragment's presenter field from a provider, either as a MembersInjector or through
 * the static injectFields that the per-fragment injectors call.
 */
package com.lordenia.hundredbook.mvp.ui.fragments.base;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends Presenter>
    implements MembersInjector<BaseFragment<T>> {
    private final Provider<T> provider;

    public BaseFragmentMembersInjector(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(BaseFragment<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();
    }

    /**
     * Unlike injectMembers, this does no null check on instance, so callers check it first.
     */
    public static <T extends Presenter> void injectFields(
            BaseFragment<T> instance, Provider<T> provider) {
        instance.presenter = provider.get();
    }
}
