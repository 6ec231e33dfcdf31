package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    private int picked;

    public RechargeAdapter(@Nullable List<RechargeBean> data) {
        super(R.layout.item_money, data);
    }

    public int getPicked() {
        return picked;
    }

    /**
     * Marks the row at position as picked and unmarks the others.
     */
    public void pick(int position) {
        picked = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Only the picked row gets the recharge_bg_select drawable; the first option opens picked.
        helper.setBackgroundRes(R.id.ll_container, helper.getLayoutPosition() == picked
                ? R.drawable.recharge_bg_select : R.color.line_gray);
        // Coins carry a leading minus and the price a 元 suffix, e.g. 500 and 5 show as "-500书币"
        // and "5元".
        helper.setText(R.id.tv_money, "-" + item.getBookCoin() + "书币");
        helper.setText(R.id.tv_coin, item.getMoney() + "元");

    }
}
