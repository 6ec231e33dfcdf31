/*
 * Gives a wrapping adapter a full redraw whenever its inner adapter announces any change. The
 * wrapper registers it on the inner adapter. Every kind of change, and any range, becomes one
 * notifyDataSetChanged on the wrapper.
 */
package com.lordenia.common.adapter.base;

import android.support.v7.widget.RecyclerView;

/**
 * Passes every change an inner adapter announces on to the adapter that wraps it.
 */
class ChangeForwarder extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter outer;

    ChangeForwarder(RecyclerView.Adapter outer) {
        this.outer = outer;
    }

    @Override
    public void onChanged() {
        outer.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // The range refers to the inner adapter's positions and is not shifted to the wrapper's,
        // so every range event is widened to a full refresh through onChanged.
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
