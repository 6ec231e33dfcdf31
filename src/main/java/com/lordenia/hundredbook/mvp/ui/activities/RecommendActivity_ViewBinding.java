/*
 * Binds a RecommendActivity's title and its two list fields and routes back_icon clicks to
 * onClickBack through a debouncing listener. unbind clears them once and throws if it is called
 * again.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;

/**
 * Binds the header and both lists, and sends clicks on back_icon to onClickBack.
 */
public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View backIconView;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // Bound for a method only, so the view goes into no activity field.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvAuthor = Utils.findRequiredViewAsType(source, R.id.rvAuthor, "field 'rvAuthor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;
    target.rvAuthor = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
