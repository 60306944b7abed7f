/*
 * Binds AccountSafeActivity's ten view fields to views looked up by id in a source view, and nulls
 * them again on unbind. It sets no listeners and keeps no view references of its own; the activity
 * attaches its listeners after binding. The one-argument constructor searches the window's decor
 * view, and unbind may run only once.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The decor view covers the whole window, so the layout must be set first; a missing required
    // id fails with the description string in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a view of another class under one of these ids
    // makes binding fail.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlMailBinding = Utils.findRequiredViewAsType(source, R.id.rl_mail_binding, "field 'rlMailBinding'", RelativeLayout.class);
    target.tvMailNum = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMailNum'", TextView.class);
    target.tvMailChange = Utils.findRequiredViewAsType(source, R.id.tv_change_mail, "field 'tvMailChange'", TextView.class);
    target.llThirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_party_login, "field 'llThirdPartyLogin'", LinearLayout.class);
    target.rcvWXList = Utils.findRequiredViewAsType(source, R.id.rcv_wx_bind_list, "field 'rcvWXList'", RecyclerView.class);
    target.llBindMoreWX = Utils.findRequiredViewAsType(source, R.id.ll_bind_more_wx, "field 'llBindMoreWX'", LinearLayout.class);
    target.rcvMobileList = Utils.findRequiredViewAsType(source, R.id.rcv_mobile_bind_list, "field 'rcvMobileList'", RecyclerView.class);
    target.llBindMoreMobile = Utils.findRequiredViewAsType(source, R.id.ll_bind_more_mobile, "field 'llBindMoreMobile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws, since the target reference was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.llTitle = null;
    target.rlMailBinding = null;
    target.tvMailNum = null;
    target.tvMailChange = null;
    target.llThirdPartyLogin = null;
    target.rcvWXList = null;
    target.llBindMoreWX = null;
    target.rcvMobileList = null;
    target.llBindMoreMobile = null;
  }
}
