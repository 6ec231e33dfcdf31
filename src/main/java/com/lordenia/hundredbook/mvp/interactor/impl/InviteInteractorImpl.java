/*
 * Empty implementation of InviteInteractor that Dagger constructs through the @Inject no-arg
 * constructor.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.InviteInteractor;

import javax.inject.Inject;

/**
 * Bound to InviteInteractor in ActivityModule. No caller uses a method of it.
 */
public class InviteInteractorImpl implements InviteInteractor {
    @Inject
    public InviteInteractorImpl() {
    }
}
