/*
 * Turns MultiItemTypeAdapter into a one-layout list. The constructor registers a single delegate
 * that inflates layoutId for every row and forwards binding to the subclass's convert with the
 * item and its position.
 */
package com.lordenia.common.adapter.base;

import android.content.Context;

import java.util.List;

/**
 * Single-layout adapter: every item is drawn from layoutId through convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This is the only delegate registered here, so every row gets view type 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // It accepts every item, so getItemViewType always stops at index 0 and never
                // reaches its exception.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
