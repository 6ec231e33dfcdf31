/*
 * Fetches invite info for a token from the repository and, on success, passes it to the view; the
 * subscription is registered so detachView can cancel it.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.InviteInfo;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.InviteInfoPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.InviteView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//邀请
public class InviteInfoPresenter extends BasePresenter<InviteView, InviteInfo> implements InviteInfoPresenterContract {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public InviteInfoPresenter() {
    }

    //请求邀请信息
    public void loadInviteInfo(String token) {
        // Subscribed on Schedulers.io() and observed on the main thread, so the view update below
        // runs on the UI thread.
        addDisposable(repository.fetchInviteInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<InviteInfo>(this) {
                    @Override
                    public void onSuccess(InviteInfo inviteInfo) {
                        // The base callback runs before the view is updated; the view is called
                        // without a null check, so it must still be attached.
                        super.onSuccess(inviteInfo);
                        view.showInviteInfo(inviteInfo);
                    }
                }));
    }
}
