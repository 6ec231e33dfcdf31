/*
 * Binds ShelfFragment's mRvMy field to the rv_my RecyclerView in the given view and clears it
 * again on unbind. findRequiredViewAsType fails if the view is missing or has another type.
 */
package com.lordenia.hundredbook.mvp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;

public class ShelfFragment_ViewBinding implements Unbinder {
  private ShelfFragment target;

  @UiThread
  public ShelfFragment_ViewBinding(ShelfFragment target, View source) {
    this.target = target;

    target.mRvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'mRvMy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfFragment target = this.target;
    // A second unbind throws because target was cleared to null by the first.
    if (target == null){ throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mRvMy = null;
  }
}
