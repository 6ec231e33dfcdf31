/*
 * Sends a withdrawal request through the dwtype repository and delivers the resulting
 * PayChargeBean to a view. The request runs on the io scheduler and the result arrives on the main
 * thread. Errors go to whatever CallbackObserver does with the view it is given.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class PayChargeInteractor {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;

    @Inject
    public PayChargeInteractor() {}

    /**
     * Passes account, name and amount unchanged to submitWithdrawal on the dwtype repository and
     * forwards the PayChargeBean to the view.
     */
    public Disposable submitWithdrawal(String account, String name, int amount, final BaseView view) {
        // No fallback source is involved here, unlike the keyword and book lookups, so a dw
        // failure ends this call.
        return dwSource.submitWithdrawal(account, name, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<PayChargeBean>(view) {

                    @Override
                    public void onSuccess(PayChargeBean t) {
                        view.showData(t);
                    }
                });
    }




}
