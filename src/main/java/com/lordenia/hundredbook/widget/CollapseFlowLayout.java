/*
 * Stacks a FlowLayout of tag TextViews above a toggle TextView, and the toggle flips the collapsed
 * flag that caps the flow at one line or none. setTags rebuilds the tags. selectedTag holds the
 * selection, and markSelected colours each child by comparing its view tag against it. A tap on a
 * tag updates selectedTag, recolours the tags and collapses the panel before calling the listener,
 * so the listener sees the panel already folded.
 */
package com.lordenia.hundredbook.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenia.hundredbook.R;

import java.util.List;

/**
 * Tag panel: the tags flow over as many lines as they need, folded to the first line until the
 * toggle below opens it. Tapping a tag marks it, folds the panel and reports it.
 */
public class CollapseFlowLayout extends LinearLayout {
    private final FlowLayout flowLayout;
    private final TextView toggleText;
    private boolean collapsed = true;
    private String selectedTag;

    public CollapseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        flowLayout = new FlowLayout(context);
        addView(flowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setGravity(Gravity.CENTER);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        toggleText.setTextColor(ContextCompat.getColor(context, R.color.text_999));
        // Sizes in dp go through dp(), which truncates, so 6 dp at density 1.5 is 9 px.
        int padding = dp(6);
        toggleText.setPadding(padding, padding, padding, padding);
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollapsed(!collapsed);
            }
        });
        addView(toggleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the first toggle label and line limit: the field already starts true, but the
        // FlowLayout's limit starts unbounded.
        setCollapsed(true);
    }

    /**
     * Shows the tags with selectedTag marked. A non-empty title is shown in front of them, not
     * clickable.
     */
    public void setTags(String selectedTag, String title, List<String> tags, final OnTagSelectedListener listener) {
        this.selectedTag = selectedTag;
        flowLayout.removeAllViews();
        // The title gets no view tag, so markSelected leaves its colour alone and no click
        // listener is attached; a null or empty title adds nothing.
        if (title != null && !title.isEmpty()) {
            TextView titleView = createTagView(title);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999));
            flowLayout.addView(titleView);
        }
        for (final String tag : tags) {
            TextView tagView = createTagView(tag);
            // The tag string doubles as the view tag so markSelected can match it to selectedTag;
            // duplicate tag strings all take the selected colour together.
            tagView.setTag(tag);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollapseFlowLayout.this.selectedTag = tag;
                    markSelected();
                    collapse();
                    // listener must be non-null whenever tags are given, or this call throws after
                    // the panel has already updated.
                    listener.onTagSelected(tag);
                }
            });
            flowLayout.addView(tagView);
        }
        // Colours the new children for the passed selectedTag; a null or unmatched selection
        // leaves every tag in the default colour.
        markSelected();
    }

    public void collapse() {
        if (!collapsed) {
            setCollapsed(true);
        }
    }

    private void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // With one line, FlowLayout hides every later line; Integer.MAX_VALUE in effect removes
        // the limit.
        flowLayout.setMaxLines(collapsed ? 1 : Integer.MAX_VALUE);
        // The label names what the next tap will do.
        toggleText.setText(collapsed ? "展开全部 ▼" : "收起 ▲");
    }

    private void markSelected() {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            if (child.getTag() != null) {
                ((TextView) child).setTextColor(child.getTag().equals(selectedTag)
                        ? Color.parseColor("#f96060") : ContextCompat.getColor(getContext(), R.color.text_333));
            }
        }
    }

    private TextView createTagView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(dp(4), dp(6), dp(4), dp(6));
        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a left margin is set, so tags sit 10 dp apart and the first tag is also inset 10 dp
        // from the edge.
        params.setMargins(dp(10), 0, 0, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTagSelectedListener {
        void onTagSelected(String tag);
    }
}
