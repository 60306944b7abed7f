/*
 * Binds the view pager, tab strip and back button of the point-record screen into the activity's
 * fields, taking them from the window's decor view unless another source view is given, and sets
 * them back to null on unbind.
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

public class MyPointRecordPointActivity_ViewBinding implements Unbinder {
  private MyPointRecordPointActivity target;

  @UiThread
  public MyPointRecordPointActivity_ViewBinding(MyPointRecordPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointRecordPointActivity_ViewBinding(MyPointRecordPointActivity target, View source) {
    this.target = target;

    // The lookup throws if R.id.vp_myPoint is absent from the source view or is not a ViewPager.
    target.vpMyPoint = Utils.findRequiredViewAsType(source, R.id.vp_myPoint, "field 'vpMyPoint'", ViewPager.class);
    target.tlMyPoint = Utils.findRequiredViewAsType(source, R.id.tl_myPoint, "field 'tlMyPoint'", TabLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myPoint_pointRecord_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointRecordPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.vpMyPoint = null;
    target.tlMyPoint = null;
    target.rlBack = null;
  }
}
