/*
 * Generic Dagger members injector for BaseActivity's presenter field. create wraps a presenter
 * provider, injectMembers rejects null and then delegates to injectFields, which injectors of
 * subclasses with more fields can call directly.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import com.lordenia.hundredbook.mvp.presenter.base.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an activity whose only injected field is BaseActivity's presenter. One instance serves
 * every activity of the same presenter type.
 */
public final class BaseActivityMembersInjector<T extends Presenter>
    implements MembersInjector<BaseActivity<T>> {
    /**
     * Queried once per injected activity.
     */
    private final Provider<T> provider;

    public BaseActivityMembersInjector(Provider<T> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static <T extends Presenter> MembersInjector<BaseActivity<T>> create(Provider<T> provider) {
        return new BaseActivityMembersInjector<T>(provider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        // A null activity is rejected before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        injectFields(instance, provider);
    }

    /**
     * Static helper also used by the injectors of activities with more fields. It assigns the
     * presenter from provider.get() and does not check instance for null.
     */
    public static <T extends Presenter> void injectFields(
            BaseActivity<T> instance, Provider<T> provider) {
        // provider.get() runs on each call, so each activity receives whatever instance the
        // provider's scope gives.
        instance.presenter = provider.get();
    }
}
