/*
 * Lifecycle contract: attachView binds a view, detachView releases the presenter's work.
 */
package com.lordenia.hundredbook.mvp.presenter.base;

import com.lordenia.hundredbook.mvp.ui.base.IView;

public interface Presenter<T extends IView> {
    void attachView(T v);

    void detachView();
}
