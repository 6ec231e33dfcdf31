/*
 * Holds the attached view and every subscription a presenter starts; the base callbacks forward
 * straight to that view, so attachView must come before any request.
 */
package com.lordenia.hundredbook.mvp.presenter.base;

import com.lordenia.hundredbook.mvp.ui.base.IView;
import com.lordenia.hundredbook.mvp.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 用于持有目标接口引用的基类
 */
public class BasePresenter<T extends IView, D> implements BaseView<D>, Presenter<T> {
    protected T view;
    CompositeDisposable disposables;

    {
        disposables = new CompositeDisposable();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachView() {
        // Disposing the composite cancels all registered work and makes later additions be
        // disposed at once; view stays set.
        disposables.dispose();
    }

    @Override
    public void attachView(T v) {
        view = v;
    }

    @Override
    public void showData(D data) {

    }

    @Override
    public void showMsg2(String msg) {
        view.showMsg(msg);
    }

    @Override
    public void gotoSignIn2() {
        view.gotoSignIn();
    }

    @Override
    public void hideProgress2() {
        view.hideProgress();
    }

    public void showProgress2() {
        view.showProgress();
    }
}
