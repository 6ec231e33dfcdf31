/*
 * ButterKnife binding for BookListActivity. The constructor looks up views in source and assigns
 * them to the target, and unbind reverses this once, clearing the fields and the click listener.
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
 * Binds the header and list views, and sends clicks on back_icon to onClickBack.
 */
public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  private View backIconView;

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if back_icon is absent; the description names the missing binding in
    // that message.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
    // Kept so that unbind can remove the click listener.
    backIconView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Both views are required and cast to their field types.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call meets the null check.
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;

    // The listener is removed after the fields are cleared, and the held view reference is dropped
    // too.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
