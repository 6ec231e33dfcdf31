/*
 * Adds one no-argument callback, showRetry, to the inherited BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface RetryView extends BaseView {

    void showRetry();
}
