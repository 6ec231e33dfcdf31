/*
 * Declares one callback that passes a WithDrawalBean to the view, beyond the BaseView methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.WithDrawalBean;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface WithdrawalView extends BaseView {

    void showWithdrawal(WithDrawalBean withDrawalBean);
}
