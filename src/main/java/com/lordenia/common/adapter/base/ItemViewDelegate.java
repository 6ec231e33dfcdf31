/*
 * A row type contract. A MultiItemTypeAdapter asks its delegates in the order they were added, and
 * the first whose isForViewType returns true inflates its layout and fills the holder in convert.
 */
package com.lordenia.common.adapter.base;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it draws, and how.
 */
public interface ItemViewDelegate<T> {

    int getItemLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
