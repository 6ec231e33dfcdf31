/*
 * Entry point that only forwards. init starts MainActivity and then finishes, so pressing back on
 * the main screen does not return here.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.content.Intent;

import com.lordenia.hundredbook.mvp.factory.EmptyPresenter;

/**
 * The launcher. It opens the main screen and closes itself.
 */
public class SplashActivity extends BaseActivity<EmptyPresenter> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
