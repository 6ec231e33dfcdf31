/*
 * Shows special book lists in the shared small book layout. convert sets the title, description
 * and author, always hides the category label, and loads the cover after joining it to the
 * configured image base address.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.bean.SpecialBooks;

import java.util.List;

public class SpecialBooksAdapter extends CommonAdapter<SpecialBooks.BookListsBean> {

    public SpecialBooksAdapter(Context context, List<SpecialBooks.BookListsBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SpecialBooks.BookListsBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        // The content line shows the list's description.
        holder.setText(R.id.bookContent, bean.getDesc());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        // The label is hidden on every row, so no recycled row from another adapter state can show
        // one.
        holder.getView(R.id.txFenlei).setVisibility(View.GONE);

        // The cover path is joined to the configured image base address.
        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }
}
