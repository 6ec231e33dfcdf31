/*
 * Fills one row per lucky-draw entry with its message and creation time in the lucky item layout.
 * The base CommonAdapter inflates the layout and hands each row's holder to convert, which sets
 * only those two text views.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;

import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.LotteryInfo;

import java.util.List;

public class LuckyAdapter extends CommonAdapter<LotteryInfo.Lucky> {

    private int selectedPosition = 0;

    public LuckyAdapter(Context context, List<LotteryInfo.Lucky> datas) {
        super(context, R.layout.item_lucky, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LotteryInfo.Lucky bean, int position) {

        holder.setText(R.id.msg, bean.getMsg());
        holder.setText(R.id.time, bean.getCreateTime());
    }
}
