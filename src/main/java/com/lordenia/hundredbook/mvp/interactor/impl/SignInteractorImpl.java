/*
 * Empty SignInteractor that Dagger builds through its @Inject no-arg constructor; it holds no
 * state.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.SignInteractor;

import javax.inject.Inject;

/**
 * Bound to SignInteractor in ActivityModule. No caller uses a method of it.
 */
public class SignInteractorImpl implements SignInteractor {
    @Inject
    public SignInteractorImpl() {
    }
}
