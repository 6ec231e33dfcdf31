package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.VIPChargeBean;

import java.util.List;

public class VipChargeAdapter extends BaseQuickAdapter<VIPChargeBean, BaseViewHolder> {

    public VipChargeAdapter(@Nullable List<VIPChargeBean> data) {
        super(R.layout.item_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPChargeBean item) {
        // Only the row at layout position 0 gets the recharge_bg_select drawable, so the first
        // plan opens already marked.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.recharge_bg_select);
        }
        // Labels append units, e.g. 100 coins and 30 days show as "100书币" and "30天".
        helper.setText(R.id.tv_money, item.getBookCoin() + "书币");
        helper.setText(R.id.tv_coin, item.getDay() + "天");
    }
}
