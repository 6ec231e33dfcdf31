/*
 * Shows the books of a book list in the shared small book layout through a BaseQuickAdapter. The
 * library calls convert once per row to set the title, short intro, author, major category and
 * cover. Unlike the list-based adapters here, the data is not passed in the constructor.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.config.AppConfig;
import com.lordenia.hundredbook.bean.BookList;

public class BookListBookAdapter extends BaseQuickAdapter<BookList.BookListBean.BooksBean.BookBean, BaseViewHolder> {

    /**
     * Only the layout is given, so the adapter starts with no items until data is set through the
     * base adapter.
     */
    public BookListBookAdapter() {
        super(R.layout.item_small_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookList.BookListBean.BooksBean.BookBean bean) {

        helper.setText(R.id.bookName, bean.getTitle());
        helper.setText(R.id.bookContent, bean.getShortIntro());
        helper.setText(R.id.bookAuthor, bean.getAuthor());
        helper.setText(R.id.txFenlei, bean.getMajorCate());

        // The cover value is appended to the configured image base address, so it is read as a
        // path under that address rather than a full one.
        Glide.with(mContext).load(AppConfig.IMAGE_URL.getValue() + bean.getCover()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) helper.getView(R.id.bookImg));
    }
}
