/*
 * Shows lottery records, one row per record, with its title, creation time and an icon. When the
 * record's URL is null or empty, the icon is picked from words in the title. Otherwise Glide loads
 * the URL, showing the question mark while loading and if the load fails.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.LotteryRecord;

import java.util.List;

public class LotteryRecordAdapter extends BaseQuickAdapter<LotteryRecord.Records, BaseViewHolder> {

    public LotteryRecordAdapter(@Nullable List<LotteryRecord.Records> data) {
        super(R.layout.item_lucky_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryRecord.Records item) {

        helper.setText(R.id.msg, item.getTitle());
        helper.setText(R.id.time, item.getCreateTime());

        if (TextUtils.isEmpty(item.getUrl())) {
            // The title must be non-null on this path. A title that matches neither marker gets
            // the layout's question mark.
            if (item.getTitle().contains("\u4e66\u5e01")) {
                // The first marker is checked before VIP, so a title containing both gets the gold
                // icon.
                helper.setImageResource(R.id.iv, R.drawable.img_gold);
            } else if (item.getTitle().contains("VIP")) {
                helper.setImageResource(R.id.iv, R.drawable.ic_vip);
            } else {
                helper.setImageResource(R.id.iv, R.drawable.icon_questionmark);
            }
        } else {
            // Every branch sets the icon, so a recycled row never keeps the previous record's
            // picture.
            ImageView iv = helper.getView(R.id.iv);
            Glide.with(mContext).load(item.getUrl()).placeholder(R.drawable.icon_questionmark).error(R.drawable.icon_questionmark).into(iv);
        }

    }
}
