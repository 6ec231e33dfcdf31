/*
 * Binds the lucky-pan screen's views from a layout onto the fields of a LuckyPanActivity. It also
 * routes clicks on the start area and on the record label to that activity's OnClick method. The
 * constructor first lets TitleActivity_ViewBinding bind the shared title views, then looks up each
 * required view by id and casts it to the field's type. unbind reverses this: it nulls the fields,
 * removes the two listeners and only then calls the parent unbind. It may be called only once.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity_ViewBinding;
import com.lordenia.hundredbook.widget.LuckyMonkeyPanelView;

public class LuckyPanActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields. The first unbind sets it to null, which is how
   * a second unbind is detected.
   */
  private LuckyPanActivity target;

  /**
   * Stored apart from the activity's mStart field so unbind can still detach the click listener
   * after that field has been nulled.
   */
  private View startView;

  private View recordView;

  @UiThread
  public LuckyPanActivity_ViewBinding(final LuckyPanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'recyclerView'", RecyclerView.class);
    target.panelView = Utils.findRequiredViewAsType(source, R.id.lucky_panel, "field 'panelView'", LuckyMonkeyPanelView.class);
    // findRequiredView throws if R.id.ll_start is absent from the layout; the description string
    // names both the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'mStart' and method 'OnClick'");
    target.mStart = Utils.castView(view, R.id.ll_start, "field 'mStart'", LinearLayout.class);
    startView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a fast
    // double tap on start reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both bound views share OnClick, so the activity must tell them apart by the id of the
        // view passed in.
        target.OnClick(v);
      }
    });
    target.mTvXiaohao = Utils.findRequiredViewAsType(source, R.id.tv_xiaohao, "field 'mTvXiaohao'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'OnClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyPanActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.panelView = null;
    target.mStart = null;
    target.mTvXiaohao = null;
    target.mTvCoin = null;
    target.mTvCount = null;
    target.mTvRecord = null;

    // The listeners are removed through the separately stored views, so this still works after the
    // activity fields above are nulled.
    startView.setOnClickListener(null);
    startView = null;
    recordView.setOnClickListener(null);
    recordView = null;

    // The parent unbind runs last, so the title views are released after this class's own.
    super.unbind();
  }
}
