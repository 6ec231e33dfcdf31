/*
 * Connects SortActivity's @BindView fields to views found by id in source and sends clicks on
 * back_icon to onBack. Every lookup is required, so a missing view fails at bind time. unbind
 * clears those fields and the back listener, and may run only once.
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

public class SortActivity_ViewBinding implements Unbinder {
    private SortActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View viewBackIcon;

    @UiThread
    public SortActivity_ViewBinding(final SortActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBack'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        viewBackIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_flags = Utils.findRequiredViewAsType(source, R.id.tv_flags, "field 'tv_flags'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        SortActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.backIcon = null;
        target.titleText = null;
        target.recyclerView = null;
        target.tv_flags = null;

        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
    }
}
