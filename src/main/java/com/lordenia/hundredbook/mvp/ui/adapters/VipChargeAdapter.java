package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.VIPChargeBean;

import java.util.List;

public class VipChargeAdapter extends BaseQuickAdapter<VIPChargeBean, BaseViewHolder> {
    private int picked;

    public VipChargeAdapter(@Nullable List<VIPChargeBean> data) {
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
    protected void convert(BaseViewHolder helper, VIPChargeBean item) {
        // Only the picked row gets the recharge_bg_select drawable; the first plan opens picked.
        helper.setBackgroundRes(R.id.ll_container, helper.getLayoutPosition() == picked
                ? R.drawable.recharge_bg_select : R.color.line_gray);
        // Labels append units, e.g. 100 coins and 30 days show as "100书币" and "30天".
        helper.setText(R.id.tv_money, item.getBookCoin() + "书币");
        helper.setText(R.id.tv_coin, item.getDay() + "天");
    }
}
