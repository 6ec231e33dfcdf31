/*
 * Uses EmptyPresenter. getLayoutId returns 0 and init does nothing, so only the injection every
 * BaseActivity subclass performs runs here.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;

/**
 * Opens with no content of its own.
 */
public class WithDrawal2Activity extends BaseActivity<EmptyPresenter> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
