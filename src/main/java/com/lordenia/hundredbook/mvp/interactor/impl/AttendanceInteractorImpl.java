package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;

import javax.inject.Inject;

/**
 * Bound to AttendanceInteractor in ActivityModule. No caller uses a method of it yet.
 */
public class AttendanceInteractorImpl implements AttendanceInteractor {
    @Inject
    public AttendanceInteractorImpl() {
    }
}
