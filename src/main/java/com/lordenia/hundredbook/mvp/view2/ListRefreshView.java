package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * @desc: 列表刷新
 */

public interface ListRefreshView extends BaseView {

    /**
     * Empty state and refresh end are separate calls, so an empty result may need both.
     */
    void showEmptyView();

    void finishRefresh();
}
