/*
 * Connects ResetPasswordSuccessActivity's btnGotoIndex button to its layout view, found in the
 * decor view or a given root. unbind sets the field to null and clears the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ResetPasswordSuccessActivity_ViewBinding implements Unbinder {
  private ResetPasswordSuccessActivity target;

  @UiThread
  public ResetPasswordSuccessActivity_ViewBinding(ResetPasswordSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordSuccessActivity_ViewBinding(ResetPasswordSuccessActivity target,
      View source) {
    this.target = target;

    target.btnGotoIndex = Utils.findRequiredViewAsType(source, R.id.btn_goto_index, "field 'btnGotoIndex'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGotoIndex = null;
  }
}
