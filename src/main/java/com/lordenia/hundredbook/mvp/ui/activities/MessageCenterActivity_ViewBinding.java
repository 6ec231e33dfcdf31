/*
 * Binds the notice list's RecyclerView onto MessageCenterActivity after the parent binding has
 * bound the title views. On unbind it clears that field first, then lets the parent clear its own.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
