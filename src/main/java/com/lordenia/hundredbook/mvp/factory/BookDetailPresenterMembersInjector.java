package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.OrderInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects BookDetailPresenter's four interactor fields. Provider names follow the field names, not
 * the interactor types they supply.
 */
public final class BookDetailPresenterMembersInjector implements MembersInjector<BookDetailPresenter> {
    private final Provider<BookDetailInteractor> noteInteractorProvider;
    private final Provider<ChapterContentInteractor> chapterInteractorProvider;
    private final Provider<ChaptersInteractor> payInteractorProvider;
    private final Provider<OrderInteractor> orderInteractorProvider;

    public BookDetailPresenterMembersInjector(
            Provider<BookDetailInteractor> noteInteractorProvider,
            Provider<ChapterContentInteractor> chapterInteractorProvider,
            Provider<ChaptersInteractor> payInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider) {
        // Assertions run only with -ea. Without it, a null provider fails on the first injection
        // instead.
        assert noteInteractorProvider != null;
        this.noteInteractorProvider = noteInteractorProvider;
        assert chapterInteractorProvider != null;
        this.chapterInteractorProvider = chapterInteractorProvider;
        assert payInteractorProvider != null;
        this.payInteractorProvider = payInteractorProvider;
        assert orderInteractorProvider != null;
        this.orderInteractorProvider = orderInteractorProvider;
    }

    public static MembersInjector<BookDetailPresenter> create(
            Provider<BookDetailInteractor> noteInteractorProvider,
            Provider<ChapterContentInteractor> chapterInteractorProvider,
            Provider<ChaptersInteractor> payInteractorProvider,
            Provider<OrderInteractor> orderInteractorProvider) {
        // The argument order must match the constructor's parameter order.
        return new BookDetailPresenterMembersInjector(
                noteInteractorProvider,
                chapterInteractorProvider,
                payInteractorProvider,
                orderInteractorProvider);
    }

    @Override
    public void injectMembers(BookDetailPresenter instance) {
        // Rejects a null target explicitly, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These are direct field writes, so the presenter's fields must stay non-private in this
        // package.
        instance.noteInteractor = noteInteractorProvider.get();
        instance.chapterInteractor = chapterInteractorProvider.get();
        instance.payInteractor = payInteractorProvider.get();
        instance.orderInteractor = orderInteractorProvider.get();
    }
}
