/*
 * Shows plain strings as a ranked list. Each row gets its text and a one-based rank number, and
 * convert colors the rank by position.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;

import java.util.List;

public class RankingStringAdapter extends CommonAdapter<String> {

    public RankingStringAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_remen, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tvText, s);
        // The addition runs before the string join, so position 4 shows 5, not 41.
        holder.setText(R.id.ivJilu1, position + 1 + "");

        // Only the first three ranks get a color here, red, orange and yellow in order; later
        // ranks get the layout's grey back.
        if (position == 0) {
            holder.setTextColor(R.id.ivJilu1, ContextCompat.getColor(mContext, R.color.red_press));
        } else if (position == 1) {
            holder.setTextColor(R.id.ivJilu1, ContextCompat.getColor(mContext, R.color.orange));
        } else if (position == 2) {
            holder.setTextColor(R.id.ivJilu1, ContextCompat.getColor(mContext, R.color.yellow));
        } else {
            // A color is set on every row, because a recycled row may still hold one of the
            // top-three colors.
            holder.setTextColor(R.id.ivJilu1, ContextCompat.getColor(mContext, R.color.text_999));
        }

    }
}
