/*
 * Adds one no-argument callback, showNoNetwork, to the BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * @desc: 无网络时重新加载
 */

public interface ReloadView extends BaseView {

    void showNoNetwork();
}
