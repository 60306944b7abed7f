/*
 * Binds the account text view and the login button of FindAccountSuccessFragment by id, and unbind
 * clears both fields.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class FindAccountSuccessFragment_ViewBinding implements Unbinder {
  private FindAccountSuccessFragment target;

  @UiThread
  public FindAccountSuccessFragment_ViewBinding(FindAccountSuccessFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.btnToLogin = Utils.findRequiredViewAsType(source, R.id.btn_to_login, "field 'btnToLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAccountSuccessFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.btnToLogin = null;
  }
}
