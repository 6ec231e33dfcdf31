/*
 * Handles the password-reset flow: one call requests a code for a phone number, another submits
 * the new password with that code, both through the password interactor with progress shown first.
 * showData matches the result against two exact string markers to tell the view which step
 * finished.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.interactor.impl.PasswordInteractor;
import com.lordenia.hundredbook.mvp.presenter.SignInPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.ListRefreshView;

import javax.inject.Inject;

public class SignInPresenter extends BasePresenter<ListRefreshView, Object> implements SignInPresenterContract {
    @Inject
    PasswordInteractor passwordInteractor;

    @Inject
    public SignInPresenter() {
    }

    @Override
    public void showData(Object data) {
        super.showData(data);
        // Only those two exact strings act; anything else is ignored, and a null result throws
        // because equals is called on it.
        if (data.equals("修改密码验证码")) {
            view.showCodeSent();
        } else if (data.equals("修改密码")) {
            view.showPasswordChanged();
        }
    }

    //修改密码
    public void changePassword(String phone, String password, String code) {
        // phone, password and code are passed on unchecked.
        showProgress2();
        addDisposable(passwordInteractor.changePassword(phone, password, code, this));
    }

    //发送改变密码验证码
    public void sendCode(String phone) {
        showProgress2();
        addDisposable(passwordInteractor.sendResetCode(phone, this));
    }
}
