/*
 * Declares a callback that receives an AccountUser to display, on top of BaseView's sign-in,
 * progress and message methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.acct.AccountUser;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface AccountUserView extends BaseView {

    void showAccountUserInfo(AccountUser accountUser);
}
