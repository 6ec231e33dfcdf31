/*
 * Lists a book's chapters and marks one of them as selected. Each row has two title views: a plain
 * one and one inside a highlight layout. convert shows only one of them, depending on whether the
 * row's position equals selectedPosition. setSelectedPosition moves the mark and redraws all rows,
 * so the old row loses its highlight.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenia.common.adapter.base.CommonAdapter;
import com.lordenia.common.adapter.base.ViewHolder;
import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.bean.BookChapters;

import java.util.List;

public class ChapterListAdapter extends CommonAdapter<BookChapters.MixTocBean.ChaptersBean> {

    /**
     * The first chapter starts as selected. A value outside the list leaves every row plain.
     */
    private int selectedPosition = 0;

    public ChapterListAdapter(Context context, List<BookChapters.MixTocBean.ChaptersBean> datas) {
        super(context, R.layout.item_mulu, datas);
    }

    /**
     * The position is in adapter order, the same index convert receives.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BookChapters.MixTocBean.ChaptersBean bean, int position) {

        TextView title = holder.getView(R.id.tvTitle);
        RelativeLayout choiceLayout = holder.getView(R.id.rl_choice);
        TextView titleChoiceitem = holder.getView(R.id.tvTitleChoice);
        // Both branches set the visibility of both views, because a recycled row may arrive in the
        // opposite state.
        if (position == selectedPosition) {

            title.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.VISIBLE);
            titleChoiceitem.setText(bean.getTitle());
        } else {
            choiceLayout.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(bean.getTitle());
        }
    }
}
