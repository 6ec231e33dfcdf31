/*
 * Looks up MainActivity's drawer, view pager and bottom tab indicator by id and assigns them to
 * its fields; unbind clears them again. No click listeners are bound, so unbind only has fields to
 * null.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.widget.indicator.IconTabPageIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, so any later call throws.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", IconTabPageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.viewpager = null;
    target.bottomBar = null;
  }
}
