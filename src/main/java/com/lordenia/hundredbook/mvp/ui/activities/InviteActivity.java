/*
 * Shows the invite details in the shared wallet layout's header text; init requests them and
 * showInviteInfo writes them into tv_info.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.widget.TextView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.acct.AccountManager;
import com.lordenia.hundredbook.bean.InviteInfo;
import com.lordenia.hundredbook.mvp.factory.InviteInfoPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.InviteView;

/**
 * The user's invite code (what a friend enters when registering), how many registered with it and
 * the coins that earned (GET user/inviteInfo).
 */
public class InviteActivity extends TitleActivity<InviteInfoPresenter> implements InviteView {

    @Override
    public String getTitleText() {
        return "邀请好友";
    }

    @Override
    protected int getContentLayoutId() {
        // Reuses the wallet list layout and only its tv_info view.
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        AccountManager account = AccountManager.getInstance();
        // A logged-out user sends null.
        presenter.loadInviteInfo(account.isLogin() ? account.getUser().getToken() : null);
    }

    /**
     * Two lines, for example "我的邀请码：X" followed by "已邀请3人，获得30书币".
     */
    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {
        ((TextView) findViewById(R.id.tv_info)).setText("我的邀请码：" + inviteInfo.getInviteCode()
                + "\n已邀请" + inviteInfo.getInvitedCount() + "人，获得" + inviteInfo.getEarned() + "书币");
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
