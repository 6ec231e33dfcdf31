/*
 * Shows recommended books with a title, cover and author. The row layout is chosen by the caller
 * instead of fixed, so the same adapter can serve different layouts that share the view ids
 * convert looks up.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.bean.Recommend;

import java.util.List;

public class RecommendAdapter extends CommonAdapter<Recommend> {

    /**
     * The given layout must contain the three ids used in convert. Otherwise the lookups there
     * find no view.
     */
    public RecommendAdapter(Context context, List<Recommend> datas, int layoutId) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Recommend recommend, int position) {
        holder.setText(R.id.tv_bookName, recommend.getTitle());

        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + recommend.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.iv_book));
        // The tv_yidu view holds the author in this adapter.
        holder.setText(R.id.tv_yidu, recommend.getAuthor());
    }
}
