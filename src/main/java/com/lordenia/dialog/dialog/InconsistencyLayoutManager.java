/*
 * LinearLayoutManager(Context) lays out vertically and not reversed. onLayoutChildren wraps the
 * normal layout pass so an IndexOutOfBoundsException from it is logged rather than thrown. The
 * children already laid out stay on screen until a later pass.
 */
package com.lordenia.dialog.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Vertical LinearLayoutManager that survives RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException, thrown when a list changes without a matching notify. That layout
 * pass is dropped instead of crashing the app; the next notify lays the list out again.
 */
public class InconsistencyLayoutManager extends LinearLayoutManager {

    public InconsistencyLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logged with its stack trace under InconsistencyLayout. Other exception types still
            // propagate.
            Log.e("InconsistencyLayout", "layout skipped", e);
        }
    }
}
