/*
 * Drives the ad-removal screen through the repository: one call spends credit for a duration and
 * multiplier and reports the resulting count, the other fetches ad-removal info. Both subscribe
 * through CallbackObserver, register the subscription for detachView and update the view only on
 * success; neither shows progress first.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.bean.NoAdInfo;
import com.lordenia.hundredbook.bean.NotAdCount;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.NoAdPresenterContract;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.NoAdView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关闭广告P实现
 */

public class NoAdPresenter extends BasePresenter<NoAdView, Object> implements NoAdPresenterContract {
    /**
     * Same "dwtype" DataRepository binding as InviteInfoPresenter uses.
     */
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public NoAdPresenter() {
    }

    //请求关闭广告
    public void loadNoAdCount(String token, long durationTime, int doublingTime) {
        // Subscribes on Schedulers.io() and observes on the Android main thread, so the view call
        // in onSuccess runs on the UI thread.
        addDisposable(repository.useCredit(token, durationTime, doublingTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<NotAdCount>(this) {
                    @Override
                    public void onSuccess(NotAdCount notAdCount) {
                        // The base callback runs before the view is told; the view must still be
                        // attached, as it is not null-checked.
                        super.onSuccess(notAdCount);
                        view.showNotAdCount(notAdCount);
                    }
                }));
    }

    //请求关闭广告信息
    public void loadNoAdInfo() {
        // Takes no token and uses the same io-then-main-thread switch as loadNoAdCount.
        addDisposable(repository.fetchNoAdInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<NoAdInfo>(this) {
                    @Override
                    public void onSuccess(NoAdInfo noAdInfo) {
                        super.onSuccess(noAdInfo);
                        // Reached only on success; failures are left to CallbackObserver.
                        view.showNoAdInfo(noAdInfo);
                    }
                }));
    }
}
