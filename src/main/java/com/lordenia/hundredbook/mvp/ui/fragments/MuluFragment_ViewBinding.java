/*
 * Connects the six view fields of MuluFragment to views inside source by id, and clears them again
 * on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view
 * has another type; the quoted field name is used in that error. unbind drops its target reference
 * before clearing the fields, so it may run only once.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;

public class MuluFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards.
     */
    private MuluFragment target;

    @UiThread
    public MuluFragment_ViewBinding(MuluFragment target, View source) {
        this.target = target;

        target.tvbookName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvbookName'", TextView.class);
        target.ivGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivGround'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_sum, "field 'tvSum'", TextView.class);
        // The view with id rvMulu fills the field named recyclerView, which showChapters
        // populates.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMulu, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MuluFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above instead of touching
        // the fragment.
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after its layout is torn
        // down.
        target.tvbookName = null;
        target.ivGround = null;
        target.ivCover = null;
        target.tvAuthor = null;
        target.tvSum = null;
        target.recyclerView = null;
    }
}
