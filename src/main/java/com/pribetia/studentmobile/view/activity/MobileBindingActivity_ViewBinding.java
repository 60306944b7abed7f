/*
 * Fills the ten view fields of MobileBindingActivity from its inflated layout and clears them
 * again on unbind. Each view is looked up by its resource id and cast to the field's type. A
 * missing view or a view of the wrong type throws an exception that names the field. unbind drops
 * its reference to the activity first, so only the first call succeeds.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class MobileBindingActivity_ViewBinding implements Unbinder {
  private MobileBindingActivity target;

  @UiThread
  public MobileBindingActivity_ViewBinding(MobileBindingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    // MobileBindingActivity calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileBindingActivity_ViewBinding(MobileBindingActivity target, View source) {
    this.target = target;

    // The description string only appears in the exception raised when the id is absent or the
    // view has another type.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone_num_title, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.llGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_get_verification_code, "field 'llGetVerificationCode'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rl_verification_code, "field 'rlVerificationCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileBindingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later callback that touches them
    // would fail.
    target.etPhoneNum = null;
    target.etVerificationCode = null;
    target.tvSendTime = null;
    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.llHint = null;
    target.btnComplete = null;
    target.llGetVerificationCode = null;
    target.rlBack = null;
    target.rlVerificationCode = null;
  }
}
