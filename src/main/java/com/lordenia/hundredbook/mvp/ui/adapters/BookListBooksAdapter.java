/*
 * Shows book-list entries in the shared small book layout. Each entry wraps a book together with
 * the entry's own comment. convert takes the title, author, major category and cover from the
 * nested book, and the content line from the entry.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.bean.BookList;

import java.util.List;

public class BookListBooksAdapter extends CommonAdapter<BookList.BookListBean.BooksBean> {


    public BookListBooksAdapter(Context context, List<BookList.BookListBean.BooksBean> datas) {
        super(context, R.layout.item_small_2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookList.BookListBean.BooksBean bean, int position) {


        holder.setText(R.id.bookName, bean.getBook().getTitle());
        // The content line shows the entry's comment, not the book's intro. Every other field goes
        // through getBook(), so each entry must carry a non-null book.
        holder.setText(R.id.bookContent, bean.getComment());
        holder.setText(R.id.bookAuthor, bean.getBook().getAuthor());
        holder.setText(R.id.txFenlei, bean.getBook().getMajorCate());

        // The cover path is joined to the configured image base address before loading, as in the
        // other book adapters.
        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getBook().getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.bookImg));
    }
}
