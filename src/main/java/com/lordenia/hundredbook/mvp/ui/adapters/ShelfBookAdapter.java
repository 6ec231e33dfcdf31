/*
 * Shows shelf books in the shelf grid layout. Each row has a name, a cover, a chosen mark and one
 * more text line. A flag fixed at construction decides whether that line shows reading progress or
 * the author. Progress is the stored chapter as a percentage of the chapter sum, rounded to one
 * decimal.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.ShelfBook;

import java.math.BigDecimal;
import java.util.List;

public class ShelfBookAdapter extends CommonAdapter<ShelfBook> {

    /**
     * True shows reading progress in the second text line. False shows the author.
     */
    private boolean showProgress;

    public ShelfBookAdapter(Context context, List<ShelfBook> datas, boolean show) {
        super(context, R.layout.item_shelf, datas);
        this.showProgress = show;
    }

    @Override
    protected void convert(ViewHolder holder, ShelfBook shelfBook, int position) {

        holder.setText(R.id.tv_bookName, shelfBook.getBookName());

        // The image value is loaded as a full address, with no base prefix.
        Glide.with(mContext).load(shelfBook.getImg()).placeholder(R.drawable.jiazaitupian_bg).error(R.drawable.jiazaitupian_bg).into((ImageView) holder.getView(R.id.iv_book));

        ImageView chooseView = holder.getView(R.id.iv_choosen);

        // Both visibilities are set because rows are recycled. Otherwise a mark could stay on a
        // book that is no longer chosen.
        if (shelfBook.isChoosen()) {
            chooseView.setVisibility(View.VISIBLE);
        } else {
            chooseView.setVisibility(View.GONE);
        }

        if (showProgress) {
            int currChapter = shelfBook.getChapter();
            int chaptersCountInt = shelfBook.getChapterSum();
            TextView tvprogress = holder.getView(R.id.tv_yidu);

            // A stored chapter of 0 counts as unread, and no division happens on this path.
            if (currChapter == 0) {
                tvprogress.setText("未读");
            } else {
                // Float division rounded to one decimal. For example, chapter 3 of 7 gives
                // 300 / 7 = 42.857, shown as 42.9. A chapter sum of 0 on this path throws.
                float progress = currChapter * 100f / chaptersCountInt;
                progress = new BigDecimal(progress).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                // Keeps a started book from showing zero. For example, chapter 1 of 3000 gives
                // 0.033, which rounds to 0.0 and is raised to 0.1.
                if (progress == 0) {
                    progress = 0.1f;
                }
                tvprogress.setText("已读" + progress + "%");
            }
        } else {
            holder.setText(R.id.tv_yidu, shelfBook.getAuthor());
        }
    }
}
