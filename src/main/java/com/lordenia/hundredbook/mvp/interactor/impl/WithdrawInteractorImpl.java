/*
 * Empty WithdrawInteractor that Dagger builds through its @Inject no-arg constructor; it holds no
 * state.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.WithdrawInteractor;

import javax.inject.Inject;

/**
 * Bound to WithdrawInteractor in ActivityModule. No caller uses a method of it.
 */
public class WithdrawInteractorImpl implements WithdrawInteractor {
    @Inject
    public WithdrawInteractorImpl() {
    }
}
