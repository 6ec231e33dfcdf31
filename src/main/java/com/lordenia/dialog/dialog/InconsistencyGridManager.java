/*
 * Grid layout manager whose layout pass catches IndexOutOfBoundsException. A pass that throws is
 * logged and dropped instead of crashing, and the list is laid out again at the next notify.
 */
package com.lordenia.dialog.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException in the same way as InconsistencyLayoutManager.
 */
public class InconsistencyGridManager extends GridLayoutManager {

    public InconsistencyGridManager(Context context, int spanCount) {
        // spanCount is the number of columns, since GridLayoutManager(Context, int) lays out
        // vertically.
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged with its stack trace under the tag InconsistencyGrid and not rethrown.
            Log.e("InconsistencyGrid", "layout skipped", e);
        }
    }
}
