/*
 * Fills a BookDetailPresenter's interactor fields, each from its own provider fixed at
 * construction. Every injectMembers call asks all providers again, so whether presenters share
 * interactors depends on how those providers are scoped. Fields are assigned directly, which is
 * why the presenter keeps them package-visible in this same package.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects BookDetailPresenter's four interactor fields.
 */
public final class BookDetailPresenterMembersInjector implements MembersInjector<BookDetailPresenter> {
    private final Provider<BookDetailInteractor> bookDetailInteractorProvider;
    private final Provider<ChapterContentInteractor> chapterInteractorProvider;
    private final Provider<ChaptersInteractor> chaptersInteractorProvider;
    private final Provider<OrderInteractor> orderInteractorProvider;

    public BookDetailPresenterMembersInjector(
            Provider<BookDetailInteractor> bookDetailInteractorProvider,
            Provider<ChapterContentInteractor> chapterInteractorProvider,
            Provider<ChaptersInteractor> chaptersInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider) {
        // Each assert runs only with assertions enabled; without them a null provider is kept and
        // fails later inside injectMembers.
        assert bookDetailInteractorProvider != null;
        this.bookDetailInteractorProvider = bookDetailInteractorProvider;
        assert chapterInteractorProvider != null;
        this.chapterInteractorProvider = chapterInteractorProvider;
        assert chaptersInteractorProvider != null;
        this.chaptersInteractorProvider = chaptersInteractorProvider;
        assert orderInteractorProvider != null;
        this.orderInteractorProvider = orderInteractorProvider;
    }

    /**
     * Static counterpart of the constructor with the same argument order, which must match the
     * order the fields are assigned below.
     */
    public static MembersInjector<BookDetailPresenter> create(
            Provider<BookDetailInteractor> bookDetailInteractorProvider,
            Provider<ChapterContentInteractor> chapterInteractorProvider,
            Provider<ChaptersInteractor> chaptersInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider) {
        return new BookDetailPresenterMembersInjector(
                bookDetailInteractorProvider,
                chapterInteractorProvider,
                chaptersInteractorProvider,
                orderInteractorProvider);
    }

    @Override
    public void injectMembers(BookDetailPresenter instance) {
        // A null target is rejected before any provider is asked, so no interactor is created for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried in field order; a provider that throws leaves the later fields
        // unset.
        instance.bookDetailInteractor = bookDetailInteractorProvider.get();
        instance.chapterInteractor = chapterInteractorProvider.get();
        instance.chaptersInteractor = chaptersInteractorProvider.get();
        instance.orderInteractor = orderInteractorProvider.get();
    }
}
