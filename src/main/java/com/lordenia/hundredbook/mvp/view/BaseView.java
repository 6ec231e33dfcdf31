/*
 * Callback contract through which results, messages, sign-in redirects and progress-end reach a
 * presenter.
 */
package com.lordenia.hundredbook.mvp.view;

public interface BaseView<D> {
    void showData(D data);

    void showMsg2(String msg);

    void gotoSignIn2();

    void hideProgress2();
}
