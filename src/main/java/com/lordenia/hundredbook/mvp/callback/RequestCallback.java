/*
 * Exposes a BaseView as four abstract lifecycle hooks.
 */
package com.lordenia.hundredbook.mvp.callback;

import com.lordenia.hundredbook.mvp.view.BaseView;

/**
 * A request callback for code that is not a presenter (the reader's chapter loader). It is handed
 * to an interactor as its BaseView: showData reaches onSuccess, showMsg2 reaches onError,
 * hideProgress2 reaches onComplete.
 */
public abstract class RequestCallback implements BaseView<Object> {

    /**
     * None of the BaseView methods here call onStart, so the caller has to invoke it before
     * starting the request.
     */
    public abstract void onStart();

    public abstract void onSuccess(Object data);

    public abstract void onError(String msg);

    public abstract void onComplete();

    @Override
    public void showData(Object data) {
        onSuccess(data);
    }

    @Override
    public void showMsg2(String msg) {
        onError(msg);
    }

    /**
     * Left empty, so a sign-in redirect requested by the interactor is dropped for these callers.
     */
    @Override
    public void gotoSignIn2() {
    }

    @Override
    public void hideProgress2() {
        onComplete();
    }
}
