/*
 * Presenter that adds nothing to BasePresenter, usable with any IView.
 */
package com.lordenia.hundredbook.mvp.factory;

import com.lordenia.hundredbook.mvp.presenter.base.BasePresenter;
import com.lordenia.hundredbook.mvp.ui.base.IView;

import javax.inject.Inject;

public class EmptyPresenter extends BasePresenter<IView, Object> {
    @Inject
    public EmptyPresenter() {
    }
}
