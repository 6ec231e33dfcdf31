/*
 * Fills the presenter field of a BookCityFragment during dependency injection. The provider is
 * kept through create or the constructor. injectMembers rejects a null fragment, then passes the
 * fragment and provider to BaseFragmentMembersInjector.injectFields, which stores provider.get()
 * in the fragment's presenter field.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import com.lordenia.hundredbook.mvp.factory.BookCityPresenter;
import com.lordenia.hundredbook.mvp.ui.fragments.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookCityFragmentMembersInjector
    implements MembersInjector<BookCityFragment> {
    private final Provider<BookCityPresenter> provider;

    public BookCityFragmentMembersInjector(
            Provider<BookCityPresenter> provider
    ) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is kept
        // and fails at provider.get() during injection.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<BookCityFragment> create(Provider<BookCityPresenter> provider) {
        return new BookCityFragmentMembersInjector(
                provider);
    }

    @Override
    public void injectMembers(BookCityFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectFields(
                instance,
                provider);
    }
}
