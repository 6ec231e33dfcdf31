package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * @desc: 列表刷新
 */

public interface ListRefreshView extends BaseView {

    /**
     * The password was changed, and the reset code was sent: one call each.
     */
    void showPasswordChanged();

    void showCodeSent();
}
