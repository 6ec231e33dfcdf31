/*
 * VIP purchase screen built on the wallet list layout. init sets up an empty adapter and the buy
 * button, then asks the presenter for the plans. The plans arrive through ChargeView.showVipCharge
 * and replace the adapter data. The adapter holds the picked index: a row tap moves it, and the
 * button sends the picked plan's vip code. A successful purchase comes back as showPayCharge,
 * which only shows a message.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.PayChargeBean;
import com.lordenia.hundredbook.bean.VIPChargeBeans;
import com.lordenia.hundredbook.mvp.factory.WalletPresenter;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity;
import com.lordenia.hundredbook.mvp.ui.adapters.VipChargeAdapter;
import com.lordenia.hundredbook.mvp.view2.ChargeView;

/**
 * VIP plans (GET /vip/list); a tap picks a plan, the button buys the picked one (POST /vip/buy).
 * The first plan is picked when the list opens, as the adapter marks it.
 */
public class VIPChargeActivity extends TitleActivity<WalletPresenter> implements ChargeView {
    private VipChargeAdapter adapter;

    @Override
    public String getTitleText() {
        return "开通会员";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, so the list stays empty until showVipCharge arrives.
        adapter = new VipChargeAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The selection lives in the adapter. The clicked view and the adapter argument
                // are not used.
                adapter.pick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        TextView buy = findViewById(R.id.tv_action);
        buy.setText("立即开通");
        // The shared layout's action view serves as the buy button on this screen.
        buy.setVisibility(View.VISIBLE);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the picked index with the data size, so a tap before the plans load
                // does nothing. For example, with 3 plans a picked index of 0 to 2 buys and 3 is
                // ignored.
                if (adapter.getPicked() < adapter.getData().size()) {
                    presenter.buyVip(adapter.getData().get(adapter.getPicked()).getVipCode());
                }
            }
        });
        presenter.loadVipCharges();
    }

    @Override
    public void showVipCharge(VIPChargeBeans vipChargeBeans) {
        adapter.setNewData(vipChargeBeans.getList());
    }

    @Override
    public void showPayCharge(PayChargeBean payChargeBean) {
        showMsg("开通成功");
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
