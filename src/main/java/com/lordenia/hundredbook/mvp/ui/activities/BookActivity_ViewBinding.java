/*
 * Finds each view field of BookActivity by id under the given root and assigns it, failing with
 * the quoted field name when a required view is missing or of the wrong type. The back, read and
 * add-to-shelf views also get debouncing click listeners that forward to the activity's click
 * methods. Those three views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and listener and may run only once per binding; a second call throws.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.widget.ObservableScrollView;

public class BookActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second call.
   */
  private BookActivity target;

  /**
   * Kept only so unbind can remove the click listeners; readButtonView and addShelfView serve the
   * same purpose.
   */
  private View backIconView;

  private View readButtonView;

  private View addShelfView;

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.svMainContent = Utils.findRequiredViewAsType(view, R.id.sv_main_content, "field 'svMainContent'", ObservableScrollView.class);
    // One lookup serves both the field and the click method, so the message names both.
    View view1 = Utils.findRequiredView(view, R.id.back_icon, "field 'backIcon' and method 'onClickBack'");
    target.backIcon = Utils.castView(view1, R.id.back_icon, "field 'backIcon'", ImageView.class);
    backIconView = view1;
    // DebouncingOnClickListener drops rapid repeat clicks, limiting double taps on the back, read
    // and add views.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(view, R.id.titleText, "field 'titleText'", TextView.class);
    target.llHeaderContent = Utils.findRequiredViewAsType(view, R.id.ll_header_content, "field 'llHeaderContent'", LinearLayout.class);
    target.tvBookName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(view, R.id.tv_author, "field 'tvBookAuthor'", TextView.class);
    target.rivBookImg = Utils.findRequiredViewAsType(view, R.id.cover, "field 'rivBookImg'", ImageView.class);
    target.tvBookIntro = Utils.findRequiredViewAsType(view, R.id.tv_book_intro, "field 'tvBookIntro'", TextView.class);
    target.tvAuthorIntro = Utils.findRequiredViewAsType(view, R.id.tv_author_intro, "field 'tvAuthorIntro'", TextView.class);
    // The read button's debouncing sits alongside the reading flag in BookActivity as a second
    // guard against double launches.
    View view2 = Utils.findRequiredView(view, R.id.tv_read, "field 'tvRead' and method 'onClickStartReading'");
    target.tvRead = Utils.castView(view2, R.id.tv_read, "field 'tvRead'", TextView.class);
    readButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartReading();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.iv_add, "field 'ivAddShelf' and method 'onClickAddShelf'");
    target.ivAddShelf = Utils.castView(view3, R.id.iv_add, "field 'ivAddShelf'", ImageView.class);
    addShelfView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddShelf();
      }
    });
    target.ivAddShelfAl = Utils.findRequiredViewAsType(view, R.id.iv_add_al, "field 'ivAddShelfAl'", ImageView.class);
    target.ivStar = Utils.findRequiredViewAsType(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(view, R.id.fr, "field 'frameLayout'", FrameLayout.class);
    target.ivBackGround = Utils.findRequiredViewAsType(view, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(view, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.mLlStar = Utils.findRequiredViewAsType(view, R.id.ll_star, "field 'mLlStar'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_type_status, "field 'tvStatus'", TextView.class);
    // viewBg is declared as a plain View, so it is bound without a cast.
    target.viewBg = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg'");
    target.llBuy = Utils.findRequiredViewAsType(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvPriceYuan = Utils.findRequiredViewAsType(view, R.id.tv_price_yuan, "field 'tvPriceYuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svMainContent = null;
    target.backIcon = null;
    target.titleText = null;
    target.llHeaderContent = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.rivBookImg = null;
    target.tvBookIntro = null;
    target.tvAuthorIntro = null;
    target.tvRead = null;
    target.ivAddShelf = null;
    target.ivAddShelfAl = null;
    target.ivStar = null;
    target.frameLayout = null;
    target.ivBackGround = null;
    target.tvType = null;
    target.tvTopic = null;
    target.radioGroup = null;
    target.mLlStar = null;
    target.tvStatus = null;
    target.viewBg = null;
    target.llBuy = null;
    target.tvPriceYuan = null;

    // The saved view references let listeners be detached even though the target's fields were
    // just nulled.
    backIconView.setOnClickListener(null);
    backIconView = null;
    readButtonView.setOnClickListener(null);
    readButtonView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
  }
}
