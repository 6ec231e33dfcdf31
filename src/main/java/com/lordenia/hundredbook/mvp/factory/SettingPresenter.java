/*
 * Signs the user out: it sends the token to the repository's logout call on the IO scheduler and
 * closes the screen through view.dismiss once the answer arrives on the main thread.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.DismissView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//设置：退出登录
public class SettingPresenter extends BasePresenter<DismissView, Object> {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public SettingPresenter() {
    }

    public void logout(String token) {
        // The token is passed as given; whatever the caller holds is what the repository receives.
        addDisposable(repository.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // dismiss runs only in onSuccess. Other outcomes are left to
                        // CallbackObserver, which receives this presenter.
                        view.dismiss();
                    }
                }));
    }
}
