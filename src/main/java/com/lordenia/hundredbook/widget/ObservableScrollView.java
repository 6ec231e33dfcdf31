/*
 * Forwards every scroll offset change to one optional listener after ScrollView has handled it,
 * passing the new left and top offsets, then the old ones.
 */
package com.lordenia.hundredbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to a listener.
 */
public class ObservableScrollView extends ScrollView {
    private OnObservableScrollViewListener onObservableScrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        // Only one listener is kept: setting another replaces it, and null stops the callbacks.
        this.onObservableScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onObservableScrollViewListener != null) {
            onObservableScrollViewListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
