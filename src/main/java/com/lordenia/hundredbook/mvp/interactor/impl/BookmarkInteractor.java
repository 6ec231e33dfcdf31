/*
 * An empty injectable type that Dagger can construct through its @Inject no-arg constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import javax.inject.Inject;

/**
 * The bookmark interactor of ReaderPresenter. No caller uses a method of it.
 */
public class BookmarkInteractor {
    @Inject
    public BookmarkInteractor() {
    }
}
