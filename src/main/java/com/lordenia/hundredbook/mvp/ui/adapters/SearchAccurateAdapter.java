/*
 * Shows exact-search results in the shared small book layout. convert fills the title, author and
 * short intro, picks a category label and loads the prefixed cover. The adapter keeps the ids
 * returned by BookCache, reloading them in refreshBookIds (which then redraws all rows) and in
 * setData before the new list is passed on.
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
import com.lordenia.hundredbook.bean.SearchAccurateInfo;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.ArrayList;
import java.util.List;

public class SearchAccurateAdapter extends CommonAdapter<SearchAccurateInfo.BooksBean> {

    /**
     * Starts empty. Each reload replaces the list with what BookCache returns.
     */
    List<String> bookIds = new ArrayList<>();


    public SearchAccurateAdapter(Context context, List<SearchAccurateInfo.BooksBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    /**
     * Reloads the cached ids and redraws all rows, for when the cache changes but the results do
     * not.
     */
    public void refreshBookIds() {
        bookIds = BookCache.getInstance().getBookIds();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SearchAccurateInfo.BooksBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        holder.setText(R.id.bookContent, bean.getShortIntro());

        holder.getView(R.id.txFenlei).setVisibility(View.VISIBLE); // a recycled row may have hidden it
        // The minor category is preferred and the major one is the fallback. For example, minor
        // null and major set shows the major text. If both are missing, the label is hidden.
        if (bean.getMinorCate() != null && !bean.getMinorCate().equals("")) {//分类
            holder.setText(R.id.txFenlei, bean.getMinorCate());
        } else if (bean.getMajorCate() != null && !bean.getMajorCate().equals("")) {//分类
            holder.setText(R.id.txFenlei, bean.getMajorCate());
        } else {
            holder.getView(R.id.txFenlei).setVisibility(View.GONE);
        }


        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }

    @Override
    public void setData(List<SearchAccurateInfo.BooksBean> datas) {
        // The ids are reloaded before the base adapter takes the new results.
        bookIds = BookCache.getInstance().getBookIds();
        super.setData(datas);
    }
}
