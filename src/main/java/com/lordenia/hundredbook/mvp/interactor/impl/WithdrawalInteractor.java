/*
 * Loads withdrawal information from the dwtype repository and shows it. loadWithdrawal runs the
 * request on the io scheduler, switches to the main thread and passes the WithDrawalBean to
 * view.showData. Failures are left to CallbackObserver, which is built with the same view.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.WithDrawalBean;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class WithdrawalInteractor {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;

    @Inject
    public WithdrawalInteractor() {}

    public Disposable loadWithdrawal(final BaseView view) {
        // No fallback repository is injected, so a failure here is neither retried nor redirected.
        return dwSource.fetchWithdrawalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<WithDrawalBean>(view) {
                    @Override
                    public void onSuccess(WithDrawalBean t) {
                        view.showData(t);
                    }
                });
    }
}
