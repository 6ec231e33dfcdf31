/*
 * Holds an injected BookmarkInteractor, BookDetailInteractor, ChaptersInteractor and
 * ChapterContentInteractor and adds no methods, so its only behaviour comes from BasePresenter
 * with a plain IView.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.BookDetailInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChapterContentInteractor;
import com.lordenia.hundredbook.mvp.interactor.ChaptersInteractor;
import com.lordenia.hundredbook.mvp.interactor.impl.BookmarkInteractor;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.ui.base.IView;

import javax.inject.Inject;

/**
 * The reader's presenter, filled by ReaderPresenterMembersInjector. No screen uses it.
 */
public class ReaderPresenter extends BasePresenter<IView, Object> {
    @Inject
    BookmarkInteractor bookmarkInteractor;
    @Inject
    BookDetailInteractor detailInteractor;
    @Inject
    ChaptersInteractor chaptersInteractor;
    @Inject
    ChapterContentInteractor contentInteractor;

    /**
     * The constructor sets nothing, so the four fields stay null until a members injector fills
     * them.
     */
    @Inject
    public ReaderPresenter() {
    }
}
