/*
 * Adds one no-argument callback, showEmptyState, to the inherited BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface EmptyStateView extends BaseView {

    void showEmptyState();
}
