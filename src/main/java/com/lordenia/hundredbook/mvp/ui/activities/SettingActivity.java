/*
 * Sign-out screen. init shows the logout view only if an account was signed in when the screen
 * opened. A tap sends the stored token to the presenter. The presenter answers through
 * DismissView.dismiss, which signs out locally, broadcasts the change and closes the screen.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.view.View;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.mvp.eventbus.RxBus;
import com.lordenia.hundredbook.mvp.eventbus.SignOutEvent;
import com.lordenia.hundredbook.mvp.factory.SettingPresenter;
import com.lordenia.hundredbook.mvp.view2.DismissView;

/**
 * Signed in, it holds the one 退出登录 button: the logout request goes to user/logout with the token,
 * then the account is logged out here and SignOutEvent posted. Signed out, it opens with no content.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements DismissView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        View logout = findViewById(R.id.tv_logout);
        logout.setVisibility(AccountManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read at tap time. The view is tappable only while visible, and it is
                // visible only if isLogin() was true when init ran.
                presenter.logout(AccountManager.getInstance().getUser().getToken());
            }
        });
    }

    @Override
    public void dismiss() {
        // Local sign-out waits for the presenter's callback. The event is posted after logout() so
        // that any subscriber reading AccountManager already finds no user.
        AccountManager.getInstance().logout();
        RxBus.getDefault().post(new SignOutEvent());
        finish();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
