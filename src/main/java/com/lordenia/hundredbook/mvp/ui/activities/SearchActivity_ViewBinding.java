/*
 * Binds a SearchActivity's search box, suggestion flow layout and both lists. Clicks on back_icon
 * and tv_search go to onClickBack and onClickSearch through debouncing listeners. The two click
 * views are kept in fields only so unbind can detach their listeners after clearing the activity's
 * fields. unbind works once and throws on a second call.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.widget.FlowLayout;

/**
 * Binds the search box, the word lists and the result list, and sends clicks on back_icon to
 * onClickBack and on tv_search to onClickSearch.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View backIconView;

  /**
   * The tv_search view, held only so unbind can remove its listener.
   */
  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // tv_search has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
    // Each lookup throws if the view is missing or of another type, with the quoted name in the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flSuggest = Utils.findRequiredViewAsType(source, R.id.fl_suggest, "field 'flSuggest'", FlowLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbinding.
    target.etSearch = null;
    target.flSuggest = null;
    target.rvHot = null;
    target.recyclerView = null;

    // The anonymous listeners capture target, so they are removed to drop the views' hold on the
    // activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
