/*
 * Declares two independent callbacks: one delivers VIP charge options as VIPChargeBeans and the
 * other a PayChargeBean, both beside BaseView's progress and message methods.
 */
package com.lordenia.hundredbook.mvp.view2;

import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.VIPChargeBeans;
import com.lordenia.hundredbook.mvp.view.base.BaseView;

public interface ChargeView extends BaseView {

    void showVipCharge(VIPChargeBeans vipChargeBeans);

    void showPayCharge(PayChargeBean payChargeBean);
}
