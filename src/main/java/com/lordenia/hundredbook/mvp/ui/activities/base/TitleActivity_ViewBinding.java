/*
 * Binds TitleActivity's title bar fields. The constructor looks up ll_title and bar_title in the
 * source view and assigns them to the target. unbind clears those fields and drops the target.
 */
package com.lordenia.hundredbook.mvp.ui.activities.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;

/**
 * Binds the title bar views of layout_title. Subclass bindings call this first and unbind it last.
 */
public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  @UiThread
  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not of the given class. The quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'titleBar'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second call finds null and throws.
    this.target = null;

    target.titleBar = null;
    target.titleText = null;
  }
}
