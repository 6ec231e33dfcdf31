/*
 * Fills a list with BookBean rows in the shared small book layout. For each visible row, the base
 * CommonAdapter supplies the holder and calls convert with that row's bean. convert sets the
 * title, the intro and the author with a label in front, then starts the cover load.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookBean;

import java.util.List;

public class BookBeanAdapter extends CommonAdapter<BookBean> {


    public BookBeanAdapter(Context context, List<BookBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookContent, bean.getIntro());
        holder.setText(R.id.bookAuthor, "作者：" + bean.getAuthor());

        // The cover value is used as a full address with no prefix. One loading picture covers
        // both the wait and a failed load.
        Glide.with(mContext).load(bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }
}
