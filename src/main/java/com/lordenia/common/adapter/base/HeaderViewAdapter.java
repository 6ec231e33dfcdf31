/*
 * Puts header views in front of an inner adapter's rows. Positions below the header count map to
 * header types; the rest are shifted down by that count and handed to the inner adapter. The
 * shared state is the headerViews list: its order fixes both header positions and header view
 * types. A ChangeForwarder turns inner changes into full refreshes here.
 */
package com.lordenia.common.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows the added header views in front of its rows. Changes announced by
 * the inner adapter are passed on, so either adapter may be notified.
 */
public class HeaderViewAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types are this base plus the header's index. Inner view types must stay below
     * it, or onCreateViewHolder would take them for headers.
     */
    private static final int TYPE_HEADER_BASE = 100000;

    private final A innerAdapter;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderViewAdapter(A innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Without this observer, notifying only the inner adapter would never reach the
        // RecyclerView, which observes this wrapper.
        innerAdapter.registerAdapterDataObserver(new ChangeForwarder(this));
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // With two headers, position 1 gives type 100001, and position 2 falls through as
            // inner position 0.
            return TYPE_HEADER_BASE + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER_BASE);
            // A View can have only one parent, and a recycled or recreated header may still be
            // attached to an old one. It is detached first so the new holder can be added.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new ViewHolder(header);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows bind nothing; the header views are shown exactly as they were added.
        if (position >= headerViews.size()) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}
