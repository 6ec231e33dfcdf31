/*
 * RecyclerView adapter over its own copy of a bookmark list. setBookmarks replaces the copy and
 * refreshes every row. Rows are plain TextViews created in code, not inflated from a layout, and
 * each bind writes the chapter name and the marked text on two lines.
 */
package com.lordenia.hundredbook.mvp.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenia.hundredbook.reading.data.PBookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks of one book, one row each: the chapter name over the marked text.
 */
public class BookMarkAdapter extends RecyclerView.Adapter<BookMarkAdapter.MarkHolder> {

    private final List<PBookmark> marks = new ArrayList<>();

    public void setBookmarks(List<PBookmark> bookmarks) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // the next setBookmarks. A null argument fails at addAll.
        marks.clear();
        marks.addAll(bookmarks);
        notifyDataSetChanged();
    }

    @Override
    public MarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12dp converted to pixels; for example, a density of 2.0 gives 24px of padding on every
        // side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MarkHolder(view);
    }

    @Override
    public void onBindViewHolder(MarkHolder holder, int position) {
        PBookmark mark = marks.get(position);
        holder.text.setText(mark.getChapterName() + "\n" + mark.getMarks());
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

    static class MarkHolder extends RecyclerView.ViewHolder {
        /**
         * The holder's text view is the row itself, so no lookup is needed when binding.
         */
        final TextView text;

        MarkHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
