/*
 * Measures every child first, then runs one shared walk, place, twice. In onMeasure the walk finds
 * the height of the shown lines and the widest line, and in onLayout it positions the children at
 * the final width. place stores widestLine in a field so onMeasure can read it right after the
 * call. CollapseFlowLayout sets maxLines, and setting it requests a new layout pass.
 */
package com.lordenia.hundredbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * Child margins are honoured. With a line limit set, children past the last line are not shown.
 */
public class FlowLayout extends ViewGroup {
    private int maxLines = Integer.MAX_VALUE;
    private int widestLine;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the full spec with nothing marked as used, so a child may be as wide
            // as the whole layout and then takes a line of its own.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = place(width, false);
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? width : resolveSize(widestLine + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(measuredWidth, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the children line by line at the given width, laying them out when asked. It returns
     * the height of the shown lines and records the widest line.
     */
    private int place(int width, boolean layout) {
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int line = 0;
        widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A new line starts with the first child, and whenever a child would overflow a line
            // that already holds something. For example, with 300 px available and children of
            // 120, 120 and 100 px, the third child starts at x = 240; 340 is more than 300, so it
            // wraps.
            if (line == 0 || (x > 0 && x + childWidth > available)) {
                line++;
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (layout) {
                if (line > maxLines) {
                    // A child past the limit gets an empty frame at the origin, so it draws
                    // nothing, but it still counts in the line walk.
                    child.layout(0, 0, 0, 0);
                } else {
                    int left = getPaddingLeft() + x + lp.leftMargin;
                    int top = getPaddingTop() + y + lp.topMargin;
                    child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                }
            }
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widestLine = Math.max(widestLine, x);
            if (line <= maxLines) {
                // shownHeight stops growing after the last allowed line, so hidden lines add no
                // height; with maxLines 1 the result is the height of the first line's tallest
                // child.
                shownHeight = y + lineHeight;
            }
        }
        return shownHeight;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted because place casts every child's params to read
        // margins; the generate methods convert other params.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
