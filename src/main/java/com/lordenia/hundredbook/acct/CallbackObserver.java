/*
 * Handles one Result from an RxJava stream for a BaseView. onNext hides progress first, then
 * branches on the answer's code. onError hides progress and shows a fixed network-error message.
 * Subclasses override onSuccess to use the data.
 */
package com.lordenia.hundredbook.acct;

import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.observers.DisposableObserver;

/**
 * Observes one server answer. A done answer goes to onSuccess with its data; a refused one is shown
 * as its message, or sends the user to sign in when the token is not accepted; a failed request is
 * shown as a network error. The view's progress is hidden in every case.
 */
public class CallbackObserver<T> extends DisposableObserver<Result<T>> {
    private final BaseView view;

    public CallbackObserver(BaseView view) {
        // The view is held strongly until this observer is disposed.
        this.view = view;
    }

    @Override
    public void onNext(Result<T> result) {
        view.hideProgress2();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else if (result.getCode() == Result.CODE_SIGN_IN) {
            view.gotoSignIn2();
        } else {
            view.showMsg2(result.getMsg());
        }
    }

    /**
     * Called with the data of a done answer; overrides hand it to their view.
     */
    public void onSuccess(T data) {
    }

    @Override
    public void onError(Throwable e) {
        view.hideProgress2();
        // Every error, including a failure to parse the answer, is shown as the same
        // network-connection message.
        view.showMsg2("网络连接异常");
    }

    @Override
    public void onComplete() {
    }
}
