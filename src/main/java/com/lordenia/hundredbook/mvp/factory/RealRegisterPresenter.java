/*
 * Drives the second registration step against the injected repository: sendVerifyCode, register
 * and login each start one request on an IO thread, deliver its outcome on the Android main thread
 * and, on success, call the base onSuccess before the matching view method. The three calls share
 * no state, so the code does not enforce their order; failures are left to CallbackObserver, which
 * is given this presenter.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.AccountView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册第二步：发送验证码、注册、登录。The view hears of each step through
 * showCodeSent, showRegistered and showAccountUser.
 */
public class RealRegisterPresenter extends BasePresenter<AccountView, Object> {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public RealRegisterPresenter() {
    }

    //发送注册验证码
    public void sendVerifyCode(String phone) {
        // The phone number goes to the repository as given; no format check happens here.
        addDisposable(repository.sendVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        view.showCodeSent();
                    }
                }));
    }

    //注册
    public void register(String phone, String password, String code, String invitationCode) {
        // All four values go to registerWithInvite unchanged; the view is told only once the
        // server call succeeds.
        addDisposable(repository.registerWithInvite(phone, password, code, invitationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        view.showRegistered();
                    }
                }));
    }

    //登录
    public void login(String phone, String password) {
        addDisposable(repository.login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<AccountUser>(this) {
                    @Override
                    public void onSuccess(AccountUser user) {
                        // The AccountUser from the server is passed to the view as received; this
                        // presenter keeps no copy of it.
                        super.onSuccess(user);
                        view.showAccountUser(user);
                    }
                }));
    }
}
