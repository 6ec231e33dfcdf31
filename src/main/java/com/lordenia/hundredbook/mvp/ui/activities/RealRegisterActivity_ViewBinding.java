/*
 * Binds RealRegisterActivity's fields and handlers on top of the title bindings from
 * TitleActivity_ViewBinding. Both inputs forward focus changes to onFocusChange, and the register
 * button forwards debounced clicks to register. unbind clears the activity fields, detaches the
 * three listeners, and then hands over to the parent's unbind.
 */
package com.lordenia.hundredbook.mvp.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenia.hundredbook.R;
import com.lordenia.hundredbook.mvp.ui.activities.base.TitleActivity_ViewBinding;

public class RealRegisterActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RealRegisterActivity target;

  /**
   * The first two of these views carry focus listeners rather than click listeners; all three are
   * kept only for unbind.
   */
  private View etCodeClickView;
  private View etInvitationCodeClickView;
  private View registerClickView;

  @UiThread
  public RealRegisterActivity_ViewBinding(final RealRegisterActivity target, View source) {
    // The parent binds its own views first, from the same source view.
    super(target, source);

    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    View view;
    // The same lookup serves both the etCode field and its focus listener.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onFocusChange'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeClickView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_invitation_code, "field 'etInvitationCode' and method 'onFocusChange'");
    target.etInvitationCode = Utils.castView(view, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    etInvitationCodeClickView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.vCode = Utils.findRequiredView(source, R.id.v_code, "field 'vCode'");
    target.vInviteCode = Utils.findRequiredView(source, R.id.v_invite_code, "field 'vInviteCode'");
    // tv_register has no field in the activity; the view is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RealRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etInvitationCode = null;
    target.vCode = null;
    target.vInviteCode = null;

    // Focus listeners are removed with setOnFocusChangeListener, matching how they were set.
    etCodeClickView.setOnFocusChangeListener(null);
    etCodeClickView = null;
    etInvitationCodeClickView.setOnFocusChangeListener(null);
    etInvitationCodeClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;

    // The parent's unbind runs last, so it clears its own bindings after this class's, and a
    // second unbind throws above before reaching it.
    super.unbind();
  }
}
