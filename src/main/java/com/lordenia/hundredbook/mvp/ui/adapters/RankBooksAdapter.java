/*
 * Shows the books of a ranking in the book layout, with an add icon on each row. The adapter keeps
 * the ids returned by BookCache. convert marks a row's icon as selected when the book's id is
 * among them, so the icons are only as current as the last reload. refreshBookIds reloads the ids
 * and redraws all rows. updateData reloads them before passing the new list to the base adapter.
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
import com.lordenia.hundredbook.bean.RankBooks;
import com.lordenia.hundredbook.reading.utils.BookCache;

import java.util.ArrayList;
import java.util.List;

public class RankBooksAdapter extends CommonAdapter<RankBooks.RankingBean.BooksBean> {

    /**
     * Empty until the first reload, so before that every icon shows the normal state.
     */
    List<String> bookIds = new ArrayList<>();


    public RankBooksAdapter(Context context, List<RankBooks.RankingBean.BooksBean> datas) {
        super(context, R.layout.item_book, datas);
    }

    /**
     * Call this after the cached books change so the icons redraw against the new ids.
     */
    public void refreshBookIds() {
        bookIds = BookCache.getInstance().getBookIds();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final RankBooks.RankingBean.BooksBean bean, int position) {

        holder.setText(R.id.bookName, bean.getTitle());
        holder.setText(R.id.bookAuthor, bean.getAuthor());
        holder.setText(R.id.bookContent, bean.getShortIntro());

        holder.getView(R.id.txFenlei).setVisibility(View.VISIBLE); // a recycled row may have hidden it
        // The minor category is preferred and the major one is the fallback. For example, minor ""
        // and major set shows the major text. If both are null or empty, the label is hidden.
        if (bean.getMinorCate()!=null&&!bean.getMinorCate().equals("")) {//分类
            holder.setText(R.id.txFenlei,bean.getMinorCate());
        }else if (bean.getMajorCate()!=null&&!bean.getMajorCate().equals("")){//分类
            holder.setText(R.id.txFenlei,bean.getMajorCate());
        }else {
            holder.getView(R.id.txFenlei).setVisibility(View.GONE);
        }


        // Both icon states are set explicitly. Setting only the selected one would leave it on
        // recycled rows for books that are not cached.
        if (bookIds.contains(bean.get_id())){
            holder.setImageResource(R.id.ivAdd,R.drawable.bangdan_add_icon_selected);
        }else {
            holder.setImageResource(R.id.ivAdd,R.drawable.bangdan_add_icon_normal);
        }

        holder.getView(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bookIds.contains(bean.get_id())){
                }
            }
        });


        // The cover path is joined to the configured image base address.
        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }

    @Override
    public void updateData(List<RankBooks.RankingBean.BooksBean> datas) {
        // The ids are reloaded before the base adapter takes the list, so rows for the new books
        // are checked against current ids.
        bookIds = BookCache.getInstance().getBookIds();
        super.updateData(datas);
    }
}
