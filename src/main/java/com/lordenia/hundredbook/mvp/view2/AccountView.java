package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

/**
 * use: 用户信息（简单）
 */

public interface AccountView extends BaseView {

    /**
     * Error and loading end are separate calls, so a failed load may need both.
     */
    void showAccountError();

    void hideAccountLoading();

    void showAccountUser(AccountUser accountUser);
}
