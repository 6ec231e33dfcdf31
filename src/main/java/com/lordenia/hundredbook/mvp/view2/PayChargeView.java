/*
 * Declares a single callback that hands a PayChargeBean to the view, beyond BaseView.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface PayChargeView extends BaseView {

    void showPayCharge(PayChargeBean payChargeBean);
}
