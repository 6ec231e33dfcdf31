/*
 * Fills the presenter field of a ShelfFragment during dependency injection with an EmptyPresenter
 * provider. injectMembers rejects a null fragment, then passes it to
 * BaseFragmentMembersInjector.injectFields, which assigns provider.get() to the presenter field.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.fragments.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelfFragmentMembersInjector
    implements MembersInjector<ShelfFragment> {
    private final Provider<EmptyPresenter> provider;

    public ShelfFragmentMembersInjector(
            Provider<EmptyPresenter> provider
    ) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ShelfFragment> create(Provider<EmptyPresenter> provider) {
        return new ShelfFragmentMembersInjector(
                provider);
    }

    @Override
    public void injectMembers(ShelfFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter has to be set before BaseFragment attaches it, because ShelfFragment
        // registers its subscription through it.
        BaseFragmentMembersInjector.injectFields(
                instance,
                provider);
    }
}
