/*
 * Binds MyMsgActivity's tab layout, view pager and back row by id, and nulls those fields on
 * unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Uses the decor view as the search root, which only holds the views once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different view class.
    target.tlMyMSG = Utils.findRequiredViewAsType(source, R.id.tl_myMSG, "field 'tlMyMSG'", TabLayout.class);
    target.vpMyMSG = Utils.findRequiredViewAsType(source, R.id.vp_myMSG, "field 'vpMyMSG'", ViewPager.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myMsg_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    // A repeated unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMyMSG = null;
    target.vpMyMSG = null;
    target.rlBack = null;
  }
}
