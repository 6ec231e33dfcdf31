package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    public RechargeAdapter(@Nullable List<RechargeBean> data) {
        super(R.layout.item_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Only the row at layout position 0 gets the recharge_bg_select drawable, so the first
        // option opens already marked.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.ll_container, R.drawable.recharge_bg_select);
        }
        // Coins carry a leading minus and the price a 元 suffix, e.g. 500 and 5 show as "-500书币"
        // and "5元".
        helper.setText(R.id.tv_money, "-" + item.getBookCoin() + "书币");
        helper.setText(R.id.tv_coin, item.getMoney() + "元");

    }
}
