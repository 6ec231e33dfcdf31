package com.lordenia.hundredbook.mvp.view.base;

/**
 * @desc: 基础View
 */

public interface BaseView extends com.lordenia.hundredbook.mvp.ui.base.IView {

    /**
     * 前往登录
     */
    void gotoSignIn();

    /**
     * 展示Loading
     */
    void showProgress();

    /**
     * 隐藏Loading
     */
    void hideProgress();

    /**
     * 显示Toast
     *
     * @param msg 提示文字
     */
    void showMsg(String msg);
}
