package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.ShelfInteractor;

import javax.inject.Inject;

/**
 * Bound to ShelfInteractor in ActivityModule. No caller uses a method of it yet.
 */
public class ShelfInteractorImpl implements ShelfInteractor {
    @Inject
    public ShelfInteractorImpl() {
    }
}
