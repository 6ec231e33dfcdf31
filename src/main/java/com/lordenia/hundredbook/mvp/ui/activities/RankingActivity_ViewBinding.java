/*
 * Connects a RankingActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that call onClickBack for the back icon and onClickNav for both group tabs. The three
 * clickable views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set in the constructor.
   */
  private View backClickView;
  private View maleTabClickView;
  private View femaleTabClickView;

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    // This variable is reused for each view that also gets a listener; views bound only as fields
    // go through findRequiredViewAsType directly.
    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClickBack'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.ivlinemale = Utils.findRequiredViewAsType(source, R.id.ivlinemale, "field 'ivlinemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lltabmale, "field 'lltabmale' and method 'onClickNav'");
    target.lltabmale = Utils.castView(view, R.id.lltabmale, "field 'lltabmale'", LinearLayout.class);
    maleTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs call the same method with the clicked view, and onClickNav tells them apart by
        // id.
        target.onClickNav(p0);
      }
    });
    target.ivlinefemale = Utils.findRequiredViewAsType(source, R.id.ivlinefemale, "field 'ivlinefemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lltabfemale, "field 'lltabfemale' and method 'onClickNav'");
    target.lltabfemale = Utils.castView(view, R.id.lltabfemale, "field 'lltabfemale'", LinearLayout.class);
    femaleTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNav(p0);
      }
    });
    target.lltab = Utils.findRequiredViewAsType(source, R.id.lltab, "field 'lltab'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.titleText = null;
    target.ivlinemale = null;
    target.lltabmale = null;
    target.ivlinefemale = null;
    target.lltabfemale = null;
    target.lltab = null;
    target.tablayout = null;
    target.recyclerView = null;

    // Listener removal follows the field clearing, so that the held views drop their reference to
    // the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    maleTabClickView.setOnClickListener(null);
    maleTabClickView = null;
    femaleTabClickView.setOnClickListener(null);
    femaleTabClickView = null;
  }
}
