/*
 * Shows a list whose rows may use different layouts. Delegates are kept in the order they were
 * added, and a row's view type is the index of the first delegate that accepts its item.
 * onCreateViewHolder inflates that delegate's layout and wires clicks, and onBindViewHolder
 * records the position and calls the delegate's convert. Clicks report the position stored at bind
 * time, so they index this adapter's list even under a header wrapper.
 */
package com.lordenia.common.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are drawn by registered delegates. The view type of
 * a row is the index of the first delegate that accepts its item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * View types are indexes into this list, so delegates must be added before rows are created
     * and never reordered.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // If no delegate accepts the item, the adapter throws rather than show a wrong layout.
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the delegate index produced by getItemViewType.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemLayoutId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // boundPosition stays NO_POSITION until the first bind, so a click before that is
                // ignored.
                if (onItemClickListener != null && holder.boundPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, holder.boundPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when there is no listener or no bound position, so the long press
                // is not consumed.
                return onItemClickListener != null && holder.boundPosition != RecyclerView.NO_POSITION
                        && onItemClickListener.onItemLongClick(v, holder, holder.boundPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position given here is this adapter's own, so clicks index getData() even when a
        // wrapping adapter shows headers in front.
        holder.boundPosition = position;
        // getItemViewType here is the type this holder was created for, which is the same delegate
        // index chosen in getItemViewType.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * Shows the given list, kept by reference, and redraws.
     */
    public void setData(List<T> datas) {
        // The list is held by reference, so later edits the caller makes to it show up at the next
        // layout.
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Same as setData: the list is kept by reference and all rows are redrawn.
     */
    public void updateData(List<T> datas) {
        setData(datas);
    }

    /**
     * Appends the items; the caller notifies the adapter the RecyclerView shows.
     */
    public void addData(List<T> datas) {
        // Appends to the held list, which may be the caller's own list if it came through the
        // constructor or setData.
        mDatas.addAll(datas);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
