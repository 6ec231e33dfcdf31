/*
 * Shows recommended books in the shared small book layout. convert fills the title, author and
 * short intro, chooses a category label and loads the prefixed cover. The adapter also keeps the
 * ids returned by BookCache. refreshBookIds reloads them and redraws every row. updateData reloads
 * them just before handing the new list to the base adapter.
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
import com.lordenia.hundredbook.bean.BookRecommendInfo;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.ArrayList;
import java.util.List;

public class BookRecommendAdapter extends CommonAdapter<BookRecommendInfo.BooksBean> {

    /**
     * Starts empty. Each reload replaces the list instead of changing it in place, so the field
     * always holds whatever BookCache returned last.
     */
    List<String> bookIds = new ArrayList<>();


    public BookRecommendAdapter(Context context, List<BookRecommendInfo.BooksBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    /**
     * Reloads the cached ids and redraws all rows. Use it when the cached books change but the
     * displayed list does not.
     */
    public void refreshBookIds() {
        bookIds = BookCache.getInstance().getBookIds();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BookRecommendInfo.BooksBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        holder.setText(R.id.bookContent, bean.getShortIntro());

        holder.getView(R.id.txFenlei).setVisibility(View.VISIBLE); // a recycled row may have hidden it
        // The minor category wins over the major one. For example, an empty minor with major set
        // shows the major text. With both null or empty, the label is hidden.
        if (bean.getMinorCate()!=null&&!bean.getMinorCate().equals("")) {//分类
            holder.setText(R.id.txFenlei,bean.getMinorCate());
        }else if (bean.getMajorCate()!=null&&!bean.getMajorCate().equals("")){//分类
            holder.setText(R.id.txFenlei,bean.getMajorCate());
        }else {
            holder.getView(R.id.txFenlei).setVisibility(View.GONE);
        }


        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }

    @Override
    public void updateData(List<BookRecommendInfo.BooksBean> datas) {
        // Reloading the ids here keeps them in step with each new data set without a separate
        // refreshBookIds call.
        bookIds = BookCache.getInstance().getBookIds();
        super.updateData(datas);
    }
}
