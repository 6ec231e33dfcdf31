/*
 * Every view offers its presenter four callbacks: send the user to sign in, show and hide
 * progress, and show a message.
 */
package com.lordenia.hundredbook.mvp.ui.base;

/**
 * 所有View的根接口：BasePresenter通过它回调视图
 */
public interface IView {

    void gotoSignIn();

    void showProgress();

    void hideProgress();

    void showMsg(String msg);
}
