/*
 * Connects SpecialActivity's @BindView fields to views found by id in source and routes clicks.
 * back_icon goes to onClickBack, and tvHot, tvNew and tvMore all go to onClickSort with the
 * clicked view, whose id then picks the sort. Each lookup is required, so a missing or wrongly
 * typed view fails during binding. unbind may run only once and undoes every field and listener
 * set here.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.widget.CollapseFlowLayout;

public class SpecialActivity_ViewBinding implements Unbinder {
    private SpecialActivity target;

    /**
     * Every view that was given a click listener is kept here so unbind can detach its listener.
     */
    private View viewBackIcon;
    private View viewTvHot;
    private View viewTvNew;
    private View viewTvMore;

    @UiThread
    public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClickBack'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        viewBackIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.collapseFlowLayout = Utils.findRequiredViewAsType(source, R.id.collapseFlowLayout, "field 'collapseFlowLayout'", CollapseFlowLayout.class);
        // Each sort tab is both a field and a click source, so it is found once, cast, stored, and
        // given a listener that passes the view itself to onClickSort.
        view = Utils.findRequiredView(source, R.id.tvHot, "field 'tvHot' and method 'onClickSort'");
        target.tvHot = Utils.castView(view, R.id.tvHot, "field 'tvHot'", TextView.class);
        viewTvHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'onClickSort'");
        target.tvNew = Utils.castView(view, R.id.tvNew, "field 'tvNew'", TextView.class);
        viewTvNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClickSort'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        SpecialActivity target = this.target;
        // Clearing target first makes a second call throw instead of running again over fields
        // already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.backIcon = null;
        target.titleText = null;
        target.recyclerView = null;
        target.collapseFlowLayout = null;
        target.tvHot = null;
        target.tvNew = null;
        target.tvMore = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        viewTvHot.setOnClickListener(null);
        viewTvHot = null;
        viewTvNew.setOnClickListener(null);
        viewTvNew = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
