/*
 * setViewPager builds one equally weighted TextView tab per adapter page, reading each page's
 * title and top icon from its TitleFragment. Tabs and pager then stay in step both ways: a tab
 * click moves the pager, and the pager's page-change listener recolours the tabs through
 * markSelected.
 */
package com.lordenia.hundredbook.widget.indicator;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.fragments.base.TitleFragment;

/**
 * Bottom tab bar bound to a ViewPager: one tab per page, with the icon and title of the page's
 * TitleFragment. Tapping a tab shows its page, and the tab of the shown page is marked.
 */
public class IconTabPageIndicator extends LinearLayout {
    private ViewPager viewPager;

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager's adapter must be set first and be a FragmentPagerAdapter of TitleFragments.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Both casts throw ClassCastException if the adapter is not a FragmentPagerAdapter or
            // a page is not a TitleFragment.
            TitleFragment titleFragment = (TitleFragment) ((FragmentPagerAdapter) adapter).getItem(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setText(titleFragment.getTitle());
            tab.setCompoundDrawablesWithIntrinsicBounds(0, titleFragment.getIconRes(), 0, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false switches the page without the scroll animation.
                    viewPager.setCurrentItem(index, false);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the current page straight away, because onPageSelected fires only on later
        // changes.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // setSelected also updates the drawable state, so a state-dependent icon follows the
            // selection along with the text colour.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.main_color : R.color.text_999));
        }
    }
}
