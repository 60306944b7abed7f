/*
 * Connects the views of TempLoginActivity to its @BindView fields for ButterKnife. The
 * one-argument constructor searches the activity's decor view; the two-argument one fills each of
 * the eight fields from the given root and fails if a view is missing or has the wrong type.
 * unbind clears those fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class TempLoginActivity_ViewBinding implements Unbinder {
  private TempLoginActivity target;

  @UiThread
  public TempLoginActivity_ViewBinding(TempLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempLoginActivity_ViewBinding(TempLoginActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a lookup fails.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvTitle'", TextView.class);
    // These two are plain View fields, so no type check is made.
    target.vUserNameLine = Utils.findRequiredView(source, R.id.v_etUserNameLine,"field 'vUserNameLine'");
    target.vPasswordLine = Utils.findRequiredView(source, R.id.v_etPasswordLine,"field 'vPasswordLine'");
    target.ivBack = Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'ivBack'",ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source,R.id.ll_title,"field 'llTitle'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so this.target can be cleared before the fields are nulled.
    TempLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvTitle = null;
    target.vUserNameLine = null;
    target.vPasswordLine = null;
    target.ivBack = null;
    target.llTitle = null;
  }
}
