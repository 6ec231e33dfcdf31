/*
 * Withdrawal screen. init prepares an empty option list, the Alipay account and name fields and
 * the submit button, then asks the presenter for the options. The options arrive through
 * WithdrawalView.showWithdrawal and replace the adapter data; the adapter keeps the picked index.
 * Submitting passes both fields and the picked option's coin amount to the presenter. Success
 * comes back through PayChargeView.showPayCharge as a message.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.WithDrawalBean;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.RechargeAdapter;
import com.lordenia.hundredbook.mvp.view2.PayChargeView;
import com.lordenia.hundredbook.mvp.view2.WithdrawalView;

/**
 * Withdrawal: the options (GET /withdrawal/withdraw, coins to yuan); a tap picks one (the first when
 * the list opens, as the adapter marks it) and the button asks for it to an Alipay account and name
 * (POST /withdrawal/add). The server checks them and the coins.
 */
public class WithdrawalActivity extends TitleActivity<WalletPresenter> implements WithdrawalView, PayChargeView {
    private RechargeAdapter adapter;

    @Override
    public String getTitleText() {
        return "提现";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Null data leaves the list empty until showWithdrawal fills it. RechargeAdapter is reused
        // here for the withdrawal options.
        adapter = new RechargeAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                adapter.pick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Final so that the click listener below can read both fields when it is tapped.
        final EditText alipay = findViewById(R.id.et_alipay);
        final EditText name = findViewById(R.id.et_name);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent before the options load or while the picked index is at or past
                // the list size. The text fields are not checked here; they are passed on
                // untrimmed, even when empty.
                if (adapter.getPicked() < adapter.getData().size()) {
                    // The option's book coin amount is all the presenter receives about the picked
                    // option.
                    presenter.withdraw(alipay.getText().toString(), name.getText().toString(),
                            adapter.getData().get(adapter.getPicked()).getBookCoin());
                }
            }
        });
        presenter.loadWithdrawal();
    }

    @Override
    public void showWithdrawal(WithDrawalBean withDrawalBean) {
        adapter.setNewData(withDrawalBean.getList());
    }

    @Override
    public void showPayCharge(PayChargeBean payChargeBean) {
        showMsg("提现申请已提交");
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
