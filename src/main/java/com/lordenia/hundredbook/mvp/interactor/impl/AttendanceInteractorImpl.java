/*
 * Runs the two check-in requests against the dwtype repository: each call fetches on the io
 * scheduler, delivers on the Android main thread and passes the result straight to view.showData.
 * Errors are left to CallbackObserver, which is built with the same view. The caller keeps the
 * returned Disposable and disposes it to stop the result reaching the view.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.Attendance;
import com.lordenia.hundredbook.bean.AttendanceList;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.interactor.AttendanceInteractor;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Bound to AttendanceInteractor in ActivityModule; both calls go through the dwtype repository.
 */
public class AttendanceInteractorImpl implements AttendanceInteractor {
    /**
     * Set after construction by the members injector; it is null until then, so neither method
     * works on an instance created with new alone.
     */
    @Inject
    @Named("dwtype")
    DataRepository dwSource;

    @Inject
    public AttendanceInteractorImpl() {
    }

    //签到记录
    @Override
    public Disposable loadAttendanceList(String token, final BaseView view) {
        // subscribeOn moves the repository call to the io scheduler; observeOn makes onSuccess run
        // on the main thread, where the view is updated.
        return dwSource.fetchAttendanceList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<AttendanceList>(view) {
                    @Override
                    public void onSuccess(AttendanceList t) {
                        view.showData(t);
                    }
                });
    }

    //签到
    @Override
    public Disposable loadAttendance(String token, final BaseView view) {
        return dwSource.signIn(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Attendance>(view) {
                    @Override
                    public void onSuccess(Attendance t) {
                        view.showData(t);
                    }
                });
    }
}
