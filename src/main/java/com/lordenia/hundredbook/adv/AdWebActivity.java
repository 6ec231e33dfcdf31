package com.lordenia.hundredbook.adv;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.BaseActivity;

/**
 * Opens with no content of its own yet.
 */
public class AdWebActivity extends BaseActivity<EmptyPresenter> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
    }
}
