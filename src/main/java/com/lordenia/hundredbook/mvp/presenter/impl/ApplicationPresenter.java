/*
 * Holds a single field, interactor, which stays null after construction until a members injector
 * assigns it.
 */
package com.lordenia.hundredbook.mvp.presenter.impl;

import com.lordenia.hundredbook.mvp.interactor.DwInteractorApi;

import javax.inject.Inject;

/**
 * Application-level presenter injected into APPApplication. It holds the application interactor.
 */
public class ApplicationPresenter {

    @Inject
    DwInteractorApi interactor;

    @Inject
    public ApplicationPresenter() {
    }
}
