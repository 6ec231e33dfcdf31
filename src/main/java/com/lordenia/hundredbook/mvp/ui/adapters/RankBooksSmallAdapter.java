/*
 * Shows ranking books in the small ranking layout. It reads the same bean as the full ranking
 * adapter, but with no add icon and no cached-id state. convert sets the title, short intro,
 * author, major category and prefixed cover.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.bean.RankBooks;

import java.util.List;

public class RankBooksSmallAdapter extends CommonAdapter<RankBooks.RankingBean.BooksBean> {

    public RankBooksSmallAdapter(Context context, List<RankBooks.RankingBean.BooksBean> datas) {
        super(context, R.layout.item_small_3, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RankBooks.RankingBean.BooksBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookContent, bean.getShortIntro());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        // The label always shows the major category. There is no minor fallback, and the label is
        // not hidden when the value is empty.
        holder.setText(R.id.txFenlei, bean.getMajorCate());

        // The cover path is joined to the configured image base address before Glide loads it.
        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }
}
