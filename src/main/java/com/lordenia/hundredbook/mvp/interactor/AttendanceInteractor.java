/*
 * Check-in contract: each method takes the user token and a view, starts the request and returns
 * its Disposable for cancelling.
 */
package com.lordenia.hundredbook.mvp.interactor;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.Disposable;

/**
 * Daily check-in: the check-in row and today's check-in, each reported to the view's showData.
 */
public interface AttendanceInteractor {
    Disposable loadAttendanceList(String token, BaseView view);

    Disposable loadAttendance(String token, BaseView view);
}
