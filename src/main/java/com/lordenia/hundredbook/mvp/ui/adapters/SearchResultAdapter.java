/*
 * Shows search results in the shared small book layout. convert fills the title, author and short
 * intro, shows a single category field when it has text, and loads the prefixed cover. The adapter
 * also keeps the ids from BookCache, reloaded in refreshBookIds and in setData.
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
import com.lordenia.hundredbook.bean.SearchResult;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends CommonAdapter<SearchResult.BooksBean> {

    /**
     * Holds whatever list BookCache returned at the last reload, and is empty before the first
     * one.
     */
    List<String> bookIds = new ArrayList<>();


    public SearchResultAdapter(Context context, List<SearchResult.BooksBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    /**
     * Reloads the cached ids and then redraws all rows.
     */
    public void refreshBookIds() {
        bookIds = BookCache.getInstance().getBookIds();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SearchResult.BooksBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        holder.setText(R.id.bookContent, bean.getShortIntro());

        holder.getView(R.id.txFenlei).setVisibility(View.VISIBLE); // a recycled row may have hidden it
        // These results carry a single category field. If it is null or empty, the label is hidden
        // instead of showing blank.
        if (bean.getCat() != null && !bean.getCat().equals("")) {//分类
            holder.setText(R.id.txFenlei, bean.getCat());
        } else {
            holder.getView(R.id.txFenlei).setVisibility(View.GONE);
        }

        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }

    @Override
    public void setData(List<SearchResult.BooksBean> datas) {
        // The ids are read before the base adapter takes the new results.
        bookIds = BookCache.getInstance().getBookIds();
        super.setData(datas);
    }
}
