package com.lordenia.hundredbook.mvp.interactor.impl;

import javax.inject.Inject;

/**
 * The bookmark interactor of ReaderPresenter. No caller uses a method of it yet.
 */
public class BookmarkInteractor {
    @Inject
    public BookmarkInteractor() {
    }
}
