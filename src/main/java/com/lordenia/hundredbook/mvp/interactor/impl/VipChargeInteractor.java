/*
 * Lists VIP plans and buys one, both through the dwtype repository only. Each method runs its
 * request on the io scheduler, observes on the main thread and passes the success value to
 * view.showData. Errors are left to CallbackObserver, which receives the same view. The two calls
 * are independent and need no order.
 */
package com.lordenia.hundredbook.mvp.interactor.impl;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.VIPChargeBeans;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Named;

public class VipChargeInteractor {
    @Inject
    @Named("dwtype")
    DataRepository dwSource;

    @Inject
    public VipChargeInteractor() {
    }

    public Disposable loadVipCharges(final BaseView view) {
        // BaseView is used without a type argument, so showData receives a VIPChargeBeans here and
        // a PayChargeBean from buyVip on the same kind of view.
        return dwSource.fetchVipChargeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<VIPChargeBeans>(view) {
                    @Override
                    public void onSuccess(VIPChargeBeans t) {
                        view.showData(t);
                    }
                });
    }

    /**
     * The plan's vipCode is passed straight to buyVip. The reply is parsed as a PayChargeBean.
     */
    public Disposable buyVip(String vipCode, final BaseView view) {
        return dwSource.buyVip(vipCode)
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
