package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * use: 用户信息（简单）
 */

public interface AccountView extends BaseView {

    /**
     * The verification code was sent, and the registration went through: one call each.
     */
    void showCodeSent();

    void showRegistered();

    void showAccountUser(AccountUser accountUser);
}
