/*
 * Binds the reading screen's views into a Read2Activity. The constructor looks up each required
 * view by id, checks its type and assigns it to the matching activity field, and unbind sets each
 * of those fields back to null. No listeners are attached here. unbind may run at most once, and
 * the activity must not touch these fields after it.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.reading.view.TransformPage;

public class Read2Activity_ViewBinding implements Unbinder {
  private Read2Activity target;

  /**
   * source is the root view searched for each id; the annotation marks this for the UI thread.
   */
  @UiThread
  public Read2Activity_ViewBinding(Read2Activity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout must contain all of these views.
    target.transformPage = Utils.findRequiredViewAsType(source, R.id.transformPage, "field 'transformPage'", TransformPage.class);
    target.pbBg = Utils.findRequiredViewAsType(source, R.id.pb_bg, "field 'pbBg'", ProgressBar.class);
    target.dialoguiTvMsg = Utils.findRequiredViewAsType(source, R.id.dialogui_tv_msg, "field 'dialoguiTvMsg'", TextView.class);
    target.mdialog = Utils.findRequiredViewAsType(source, R.id.dialogui_ll_bg, "field 'mdialog'", LinearLayout.class);
    target.touchdiv = Utils.findRequiredViewAsType(source, R.id.touchdiv, "field 'touchdiv'", LinearLayout.class);
    target.touchdiv2 = Utils.findRequiredViewAsType(source, R.id.touchdiv2, "field 'touchdiv2'", LinearLayout.class);
    target.markmark = Utils.findRequiredViewAsType(source, R.id.markmark, "field 'markmark'", ImageView.class);
    target.readmainlinear = Utils.findRequiredViewAsType(source, R.id.readmainlinear, "field 'readmainlinear'", FrameLayout.class);
    target.toolmain = Utils.findRequiredViewAsType(source, R.id.toolmain, "field 'toolmain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Several field names differ from their ids: drawerLayout comes from drawlayout, progressBar
    // is a SeekBar from seekBar1, rlAd comes from fr_ad and fontsizeTextView from fontsum. Search
    // by id when editing the layout.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'progressBar'", SeekBar.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.fr_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.fontsizeTextView = Utils.findRequiredViewAsType(source, R.id.fontsum, "field 'fontsizeTextView'", TextView.class);
    target.tvSystemLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvSystemLight'", TextView.class);
    target.ivBiaozhun = Utils.findRequiredViewAsType(source, R.id.iv_biaozhun, "field 'ivBiaozhun'", ImageView.class);
    target.ivHuyan = Utils.findRequiredViewAsType(source, R.id.iv_huyan, "field 'ivHuyan'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
    target.lightoptionBar = Utils.findRequiredViewAsType(source, R.id.seekBar_light, "field 'lightoptionBar'", SeekBar.class);
    target.fontBar = Utils.findRequiredViewAsType(source, R.id.seekBar_font, "field 'fontBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Read2Activity target = this.target;
    // Clearing target first makes a repeat call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.transformPage = null;
    target.pbBg = null;
    target.dialoguiTvMsg = null;
    target.mdialog = null;
    target.touchdiv = null;
    target.touchdiv2 = null;
    target.markmark = null;
    target.readmainlinear = null;
    target.toolmain = null;
    target.tvTitle = null;
    target.drawerLayout = null;
    target.progressBar = null;
    target.rlAd = null;
    target.ivAd = null;
    target.fontsizeTextView = null;
    target.tvSystemLight = null;
    target.ivBiaozhun = null;
    target.ivHuyan = null;
    target.ivNight = null;
    target.llFont = null;
    target.lightoptionBar = null;
    target.fontBar = null;
  }
}
