/*
 * Recharges book coins. A tv_action click parses the amount typed in et_money and asks the
 * presenter to pay with WeChat, and showOrderInfo passes the returned order to PayUtils. Results
 * come back through the PayUtils callbacks and the presenter's view methods, and each is shown as
 * a short message.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.view.View;
import android.widget.EditText;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.OrderInfoBean;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.view2.OrderView;
import com.lordenia.hundredbook.utils.PayUtils;

/**
 * Buys book coins: the amount in yuan becomes a WeChat order (POST /wxpay/pay) that PayUtils pays.
 */
public class RechargeActivity extends TitleActivity<WalletPresenter> implements OrderView, PayUtils.PayCallback {
    /**
     * The pay type handed to PayUtils.pay for a WeChat order.
     */
    private static final int PAY_TYPE_WECHAT = 1;

    @Override
    public String getTitleText() {
        return "充值";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void init() {
        final EditText money = findViewById(R.id.et_money);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float amount;
                try {
                    // Surrounding spaces are trimmed before parsing; for example, "  12.5 "
                    // becomes 12.5.
                    amount = Float.parseFloat(money.getText().toString().trim());
                } catch (NumberFormatException notANumber) {
                    // an empty amount, or one that is no number, such as "."
                    showMsg("请输入充值金额");
                    return;
                }
                presenter.payWithWechat(amount);
            }
        });
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        // PayUtils.init receives this activity before every payment; the activity also implements
        // PayUtils.PayCallback.
        PayUtils.init(this);
        PayUtils.pay(PAY_TYPE_WECHAT, orderInfoBean.getOrder());
    }

    @Override
    public void showPayCharge(PayChargeBean payChargeBean) {
        showMsg("充值成功");
    }

    @Override
    public void showMsg2(String msg) {
        // Presenter messages are shown the same way as this screen's own messages.
        showMsg(msg);
    }

    @Override
    public void onPayFailed() {
        showMsg("支付未完成");
    }

    @Override
    public void onPayCancelled() {
        showMsg("支付已取消");
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
