/*
 * Adds a trailing loading row after an inner adapter's rows and asks for the next page when that
 * row is bound. The row exists only while showsLoadingRow holds: a layout is set, a listener is
 * set, and loadMoreEnd has not been called. Binding the row posts a check that calls onLoadMore.
 * Inner changes reach this wrapper through a ChangeForwarder.
 */
package com.lordenia.common.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps an adapter and shows a loading row after its rows. Each time the loading row is bound,
 * that is scrolled into view, the listener is asked for more; after loadMoreEnd the row is gone.
 */
public class HuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must differ from this value, or the inner adapter would never be asked to
     * create those rows.
     */
    private static final int TYPE_LOADING = 200000;

    private final RecyclerView.Adapter innerAdapter;
    private int loadingLayoutId;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by loadMoreEnd. No method here clears it, so the row stays gone for the life of this
     * adapter.
     */
    private boolean loadEnded;

    public HuoAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new ChangeForwarder(this));
    }

    public void setLoadingView(int layoutId) {
        this.loadingLayoutId = layoutId;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * No more pages: the loading row is removed and no further loads are asked for.
     */
    public void loadMoreEnd() {
        loadEnded = true;
        notifyDataSetChanged();
    }

    private boolean showsLoadingRow() {
        // All three conditions must hold. For example, with no setLoadingView call the layout id
        // stays 0, and no row is counted.
        return !loadEnded && loadingLayoutId != 0 && onLoadMoreListener != null;
    }

    @Override
    public int getItemViewType(int position) {
        // This position exists only when getItemCount added the loading row. With 10 inner items,
        // position 10 is the loader.
        if (position == innerAdapter.getItemCount()) {
            return TYPE_LOADING;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, loadingLayoutId);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < innerAdapter.getItemCount()) {
            // The return keeps inner rows from triggering a load.
            innerAdapter.onBindViewHolder(holder, position);
            return;
        }
        // Asked after the layout pass, so a listener that answers at once may notify safely.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // The check runs again inside the posted task because loadMoreEnd, or a listener
                // change, may happen between the bind and the run.
                if (showsLoadingRow()) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 10 inner items give 11 while loading is on, and 10 after loadMoreEnd.
        return innerAdapter.getItemCount() + (showsLoadingRow() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
