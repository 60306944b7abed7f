/*
 * Binds the login form's inputs, button and title, two underline views and the remaining
 * login-option views of LoginActivity by id, and nulls every one of them in unbind. A missing id
 * or a mismatched type throws at bind time and names the field, so layout changes show up as soon
 * as the activity binds.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvTitle'", TextView.class);
    // The two line views are fetched with findRequiredView, which does no type check, because they
    // are assigned as plain View.
    target.vUserNameLine = Utils.findRequiredView(source, R.id.v_etUserNameLine, "field 'vUserNameLine'");
    target.vPasswordLine = Utils.findRequiredView(source, R.id.v_etPasswordLine, "field 'vPasswordLine'");
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_login_center_wx, "field 'llWx'", LinearLayout.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_login_center_wx, "field 'ivWx'", ImageView.class);
    target.tvTempLogin = Utils.findRequiredViewAsType(source, R.id.tv_temp_login, "field 'tvTempLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check instead of
    // repeating.
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvTitle = null;
    target.vUserNameLine = null;
    target.vPasswordLine = null;
    target.llWx = null;
    target.ivWx = null;
    target.tvTempLogin = null;
  }
}
