/*
 * Binds the three RelativeLayout fields of ForgetPasswordActivity to views found by ID in its
 * layout and sets them back to null on unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Searches the activity's whole window through its decor view.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.rlMobileReset = Utils.findRequiredViewAsType(source, R.id.rl_mobile_reset, "field 'rlMobileReset'", RelativeLayout.class);
    target.rlMailReset = Utils.findRequiredViewAsType(source, R.id.rl_mail_reset, "field 'rlMailReset'", RelativeLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before the fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMobileReset = null;
    target.rlMailReset = null;
    target.rlBack = null;
  }
}
