/*
 * Connects ResetPasswordActivity's four fields to their layout views by id, looked up either in
 * the window's decor view or in a given root view. Each lookup uses Utils.findRequiredViewAsType,
 * which fails on a missing view or a wrong type and uses the description string to name the field.
 * unbind sets all the fields to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_NewPsw, "field 'etNewPsw'", EditText.class);
    target.etMakeSureNewPsw = Utils.findRequiredViewAsType(source, R.id.et_makeSureNewPsw, "field 'etMakeSureNewPsw'", EditText.class);
    target.btnSavePsw = Utils.findRequiredViewAsType(source, R.id.btn_save_password, "field 'btnSavePsw'", Button.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPsw = null;
    target.etMakeSureNewPsw = null;
    target.btnSavePsw = null;
    target.rlBack = null;
  }
}
