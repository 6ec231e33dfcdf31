/*
 * Empty implementation of ReadInteractor that Dagger constructs through the @Inject no-arg
 * constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.ReadInteractor;

import javax.inject.Inject;

/**
 * Bound to ReadInteractor in ActivityModule. No caller uses a method of it.
 */
public class ReadInteractorImpl implements ReadInteractor {
    @Inject
    public ReadInteractorImpl() {
    }
}
