/*
 * Finds the notice detail screen's title, time and content text views by id and stores them on
 * MessageDetailActivity. This happens after the parent binding has handled the shared title area.
 * unbind nulls the three fields and then calls the parent unbind.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    super.unbind();
  }
}
