/*
 * Declares one callback that hands an InviteInfo object to the view.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.InviteInfo;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface InviteView extends BaseView {

    void showInviteInfo(InviteInfo inviteInfo);
}
