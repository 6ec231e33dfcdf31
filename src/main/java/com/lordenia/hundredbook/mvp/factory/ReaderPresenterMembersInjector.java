/*
 * Fills a ReaderPresenter's four interactor fields, bookmark, detail, chapters and content, each
 * from its own provider fixed at construction. Provider names differ from the field names they
 * feed, so the pairing in injectMembers is what ties them together. Every call asks each provider
 * again.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.BookmarkInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReaderPresenterMembersInjector implements MembersInjector<ReaderPresenter> {
    private final Provider<BookmarkInteractor> bookmarkProvider;
    private final Provider<BookDetailInteractor> detailProvider;
    private final Provider<ChaptersInteractor> chaptersProvider;
    private final Provider<ChapterContentInteractor> contentProvider;

    public ReaderPresenterMembersInjector(
            Provider<BookmarkInteractor> bookmarkProvider,
            Provider<BookDetailInteractor> detailProvider,
            Provider<ChaptersInteractor> chaptersProvider,
            Provider<ChapterContentInteractor> contentProvider) {
        // Each assert only runs with assertions enabled.
        assert bookmarkProvider != null;
        this.bookmarkProvider = bookmarkProvider;
        assert detailProvider != null;
        this.detailProvider = detailProvider;
        assert chaptersProvider != null;
        this.chaptersProvider = chaptersProvider;
        assert contentProvider != null;
        this.contentProvider = contentProvider;
    }

    /**
     * Arguments must come in bookmark, detail, chapters, content order; swapping two of the same
     * type signature would compile only if the types matched, and here they all differ.
     */
    public static MembersInjector<ReaderPresenter> create(
            Provider<BookmarkInteractor> bookmarkProvider,
            Provider<BookDetailInteractor> detailProvider,
            Provider<ChaptersInteractor> chaptersProvider,
            Provider<ChapterContentInteractor> contentProvider) {
        return new ReaderPresenterMembersInjector(
                bookmarkProvider, detailProvider, chaptersProvider, contentProvider);
    }

    @Override
    public void injectMembers(ReaderPresenter instance) {
        // A null target fails before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set directly, so ReaderPresenter must keep them visible to this package.
        instance.bookmarkInteractor = bookmarkProvider.get();
        instance.detailInteractor = detailProvider.get();
        instance.chaptersInteractor = chaptersProvider.get();
        instance.contentInteractor = contentProvider.get();
    }
}
