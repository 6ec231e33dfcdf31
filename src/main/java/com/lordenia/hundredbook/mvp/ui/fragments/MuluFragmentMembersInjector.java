/*
 * Fills the presenter field of a MuluFragment during dependency injection, using a
 * BookCityPresenterFactory provider. injectMembers rejects a null fragment, then passes the
 * fragment and provider to BaseFragmentMembersInjector.injectFields, which assigns provider.get()
 * to the presenter field.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import com.lordenia.hundredbook.mvp.factory.BookCityPresenterFactory;
import com.lordenia.hundredbook.mvp.ui.fragments.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MuluFragmentMembersInjector
    implements MembersInjector<MuluFragment> {
    private final Provider<BookCityPresenterFactory> provider;

    public MuluFragmentMembersInjector(
            Provider<BookCityPresenterFactory> provider
    ) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MuluFragment> create(Provider<BookCityPresenterFactory> provider) {
        return new MuluFragmentMembersInjector(
                provider);
    }

    @Override
    public void injectMembers(MuluFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The null check above comes first because injectFields does not test the instance itself.
        BaseFragmentMembersInjector.injectFields(
                instance,
                provider);
    }
}
