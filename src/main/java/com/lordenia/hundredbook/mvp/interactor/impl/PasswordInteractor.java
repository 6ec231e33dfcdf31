/*
 * Sends a password reset code and submits a new password through the dw repository. Each request
 * runs on an io thread, and its result is delivered on the main thread to a CallbackObserver tied
 * to the view. On success each call passes its own fixed label to showData, so the view can tell
 * which request finished; the payload from the repository is ignored.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 修改密码
 */
public class PasswordInteractor {

    @Inject
    @Named("dwtype")
    DataRepository dwDataSource;

    @Inject
    public PasswordInteractor(){}

    public Disposable sendResetCode(String phoneNumber, final BaseView view) {
        return dwDataSource.sendResetCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        view.showData("修改密码验证码");
                    }
                });
    }

    public Disposable changePassword(String phoneNumber, String password, String code, final BaseView view) {
        // The repository takes the code before the password, the reverse of this method's
        // parameter order, so the arguments are reordered here by position.
        return dwDataSource.changePassword(phoneNumber, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        view.showData("修改密码");
                    }
                });
    }
}
