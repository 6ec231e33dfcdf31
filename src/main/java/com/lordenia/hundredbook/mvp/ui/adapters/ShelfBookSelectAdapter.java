/*
 * Shows shelf books in a list layout with name, author, tags, cover, progress text and a progress
 * bar. The watched flag decides between the unread label and a percentage based on the next
 * chapter. setEditMode switches a per-row check icon that reflects each book's chosen flag. The
 * flag only takes effect when rows are next bound.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.ShelfBook;

import java.math.BigDecimal;
import java.util.List;

public class ShelfBookSelectAdapter extends CommonAdapter<ShelfBook> {

    /**
     * False until setEditMode is called. While it is false, every row hides its check icon.
     */
    private boolean selectionMode;

    public ShelfBookSelectAdapter(Context context, List<ShelfBook> datas) {
        super(context, R.layout.item_fragment_shelf, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ShelfBook shelfBook, int position) {

        holder.setText(R.id.tv_bookName, shelfBook.getBookName());

        ProgressBar progressBar = holder.getView(R.id.progressBar);

        holder.setText(R.id.tv_author, "作者：" + shelfBook.getAuthor());

        holder.setText(R.id.tv_tags, shelfBook.getTags());

        // The image value is used as a full address, as in the grid adapter.
        Glide.with(mContext).load(shelfBook.getImg()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.iv_book));

        int currChapter = shelfBook.getChapter() + 1;//章节从零开始，记得加1

        int chaptersCountInt = shelfBook.getChapterSum();

        TextView tvprogress = holder.getView(R.id.tv_yidu);
        tvprogress.setVisibility(View.VISIBLE);

        // Unread is decided by this flag, not by the chapter, so a book at stored chapter 0 that
        // has been watched still shows a percentage.
        int watched = shelfBook.getWatched();
        if (watched == 0) {//0未读
            progressBar.setProgress(0);
            tvprogress.setText("未读");
        } else {
            // Float division rounded to one decimal. For example, stored chapter 4 of 10 gives
            // 5 * 100 / 10 = 50, shown as 50.0%. A chapter sum of 0 throws.
            float progress = currChapter * 100f / chaptersCountInt;
            progress = new BigDecimal(progress).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            tvprogress.setText("已读" + progress + "%");
            // The cast truncates, so 42.9 moves the bar to 42.
            progressBar.setProgress((int) progress);
        }

        ImageView ivSel = holder.getView(R.id.iv_sel);
        // Both check images are set explicitly, so a recycled row shows the current book's chosen
        // state.
        if (selectionMode) {
            ivSel.setVisibility(View.VISIBLE);
            if (shelfBook.isChoosen()) {
                ivSel.setImageResource(R.drawable.icon_check_sel);
            } else {
                ivSel.setImageResource(R.drawable.icon_check_def);
            }
        } else {
            ivSel.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the flag. Visible rows change on their next bind, so call notifyDataSetChanged
     * afterwards to update them at once.
     */
    public void setEditMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }
}
