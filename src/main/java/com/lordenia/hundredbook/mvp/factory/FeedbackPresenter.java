/*
 * Sends user feedback through the injected repository and tells the view when it succeeds.
 * submitFeedback shows progress, runs the request on an IO thread and delivers the outcome on the
 * Android main thread, where CallbackObserver, built with this presenter, handles whatever
 * onSuccess does not.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.acct.CallbackObserver;
import com.lordenia.hundredbook.data.repository.DataRepository;
import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.view2.PlainView;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//意见反馈
public class FeedbackPresenter extends BasePresenter<PlainView, Object> {
    @Inject
    @Named("dwtype")
    DataRepository repository;

    @Inject
    public FeedbackPresenter() {
    }

    public void submitFeedback(String token, String message) {
        showProgress2();
        addDisposable(repository.submitFeedback(token, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // This onSuccess does not call super.onSuccess, unlike the other observers
                        // in these presenters.
                        view.showMsg("提交成功，感谢您的反馈");
                    }
                }));
    }
}
