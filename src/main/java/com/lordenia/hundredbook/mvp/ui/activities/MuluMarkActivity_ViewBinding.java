/*
 * Wires a MuluMarkActivity's views after the parent TitleActivity_ViewBinding has bound the shared
 * title views. Each required view is looked up in source and cast into the target's field, and the
 * three clickable text views get debouncing listeners. A missing or wrongly typed view makes the
 * constructor throw, with the quoted text naming the field or method. The three clickable views
 * are kept so unbind can detach their listeners; unbind then clears every field it set before
 * handing over to the parent unbind.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity_ViewBinding;

/**
 * Binds the chapter and bookmark lists with their tabs, and sends clicks on tvWanjie to
 * onClickSort and on tvMulu/tvMark to onClickTag.
 */
public class MuluMarkActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind reads null as the sign that it has already run.
   */
  private MuluMarkActivity target;

  /**
   * Held only so unbind can remove its listener; muluClickView and markClickView play the same
   * role for the two tabs.
   */
  private View wanjieClickView;

  private View muluClickView;

  private View markClickView;

  @UiThread
  public MuluMarkActivity_ViewBinding(final MuluMarkActivity target, View source) {
    // The parent binds first, so the title views are in place before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvWanjie, "field 'tvWanjie' and method 'onClickSort'");
    target.tvWanjie = Utils.castView(view, R.id.tvWanjie, "field 'tvWanjie'", TextView.class);
    wanjieClickView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap runs onClickSort only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort();
      }
    });
    target.tvZhangjie = Utils.findRequiredViewAsType(source, R.id.tvZhangjie, "field 'tvZhangjie'", TextView.class);
    target.tvPaixu = Utils.findRequiredViewAsType(source, R.id.tvPaixu, "field 'tvPaixu'", TextView.class);
    target.rvMark = Utils.findRequiredViewAsType(source, R.id.rvMark, "field 'rvMark'", RecyclerView.class);
    target.rvMulu = Utils.findRequiredViewAsType(source, R.id.rvMulu, "field 'rvMulu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMulu, "field 'tvMulu' and method 'onClickTag'");
    target.tvMulu = Utils.castView(view, R.id.tvMulu, "field 'tvMulu'", TextView.class);
    muluClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share onClickTag and pass the clicked view, so the handler receives which tab
        // was tapped.
        target.onClickTag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMark, "field 'tvMark' and method 'onClickTag'");
    target.tvMark = Utils.castView(view, R.id.tvMark, "field 'tvMark'", TextView.class);
    markClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag(p0);
      }
    });
    // vUnderLine is typed as a plain View, so no cast is done.
    target.vUnderLine = Utils.findRequiredView(source, R.id.v_under_line, "field 'vUnderLine'");
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MuluMarkActivity target = this.target;
    // Unbinding twice throws before the parent unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbinding.
    target.tvWanjie = null;
    target.tvZhangjie = null;
    target.tvPaixu = null;
    target.rvMark = null;
    target.rvMulu = null;
    target.tvMulu = null;
    target.tvMark = null;
    target.vUnderLine = null;
    target.rlChapter = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // activity.
    wanjieClickView.setOnClickListener(null);
    wanjieClickView = null;
    muluClickView.setOnClickListener(null);
    muluClickView = null;
    markClickView.setOnClickListener(null);
    markClickView = null;

    // The parent unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
