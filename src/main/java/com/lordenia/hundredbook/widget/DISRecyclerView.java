/*
 * Disables nested scrolling in the constructor used for XML inflation, so a scrolling parent
 * handles drags and flings over the list.
 */
package com.lordenia.hundredbook.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that takes no part in nested scrolling, so a list placed inside another scrolling
 * list (the home topic grids) leaves the scroll to the outer one.
 */
public class DISRecyclerView extends RecyclerView {

    public DISRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
