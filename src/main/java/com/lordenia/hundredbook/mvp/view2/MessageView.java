/*
 * Declares one callback that hands a Message object to the view.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.Message;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface MessageView extends BaseView {

    void showMessage(Message message);
}
