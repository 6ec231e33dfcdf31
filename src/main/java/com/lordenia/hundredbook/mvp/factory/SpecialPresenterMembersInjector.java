/*
 * Sets the specialBooksApi field of a SpecialPresenter from its Provider. The factory applies it
 * to each new instance. A null presenter throws NullPointerException before the provider is read.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.SpecialBooksApi;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SpecialPresenter.specialBooksApi from its provider.
 */
public final class SpecialPresenterMembersInjector implements MembersInjector<SpecialPresenter> {
    /**
     * This provider is declared with the raw SpecialBooksApi type, while the field it fills
     * carries a type argument.
     */
    private final Provider<SpecialBooksApi> specialBooksApiProvider;

    public SpecialPresenterMembersInjector(Provider<SpecialBooksApi> specialBooksApiProvider) {
        assert specialBooksApiProvider != null;
        this.specialBooksApiProvider = specialBooksApiProvider;
    }

    public static MembersInjector<SpecialPresenter> create(Provider<SpecialBooksApi> specialBooksApiProvider) {
        return new SpecialPresenterMembersInjector(specialBooksApiProvider);
    }

    @Override
    public void injectMembers(SpecialPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The raw value is assigned directly to the parameterized field.
        instance.specialBooksApi = specialBooksApiProvider.get();
    }
}
