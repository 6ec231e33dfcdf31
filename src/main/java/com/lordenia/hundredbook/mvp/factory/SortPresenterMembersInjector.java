/*
 * Sets the bookListInteractor field of a SortPresenter from its Provider. The factory runs it on
 * each new instance. A null presenter throws NullPointerException before the provider is read.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.BookListInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets SortPresenter.bookListInteractor from its provider.
 */
public final class SortPresenterMembersInjector implements MembersInjector<SortPresenter> {
    /**
     * This provider is declared with the raw BookListInteractor type, while the field it fills is
     * BookListInteractor<BookList>.
     */
    private final Provider<BookListInteractor> bookListInteractorProvider;

    public SortPresenterMembersInjector(Provider<BookListInteractor> bookListInteractorProvider) {
        assert bookListInteractorProvider != null;
        this.bookListInteractorProvider = bookListInteractorProvider;
    }

    public static MembersInjector<SortPresenter> create(Provider<BookListInteractor> bookListInteractorProvider) {
        return new SortPresenterMembersInjector(bookListInteractorProvider);
    }

    @Override
    public void injectMembers(SortPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The raw value is assigned to the parameterized field as-is.
        instance.bookListInteractor = bookListInteractorProvider.get();
    }
}
