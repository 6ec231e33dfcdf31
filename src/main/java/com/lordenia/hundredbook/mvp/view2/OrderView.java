/*
 * Declares two independent callbacks, one for an OrderInfoBean and one for a PayChargeBean,
 * alongside the inherited progress and message methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface OrderView extends BaseView {

    void showOrderInfo(OrderInfoBean orderInfoBean);

    void showPayCharge(PayChargeBean payChargeBean);
}
