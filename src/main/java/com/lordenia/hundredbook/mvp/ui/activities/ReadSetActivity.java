/*
 * An activity stub that returns 0 as its layout id and leaves its progress, init and message hooks
 * empty.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

public class ReadSetActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void init() {

    }

    @Override
    public void showMsg(String msg) {

    }
}
