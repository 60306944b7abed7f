/*
 * Looks up six views of the my-points index screen inside a source view and stores them in the
 * activity's fields, then sets those fields back to null in unbind. The one-argument constructor
 * takes the activity window's decor view as the source, so the content view must already be set
 * when it runs. Each lookup goes through ButterKnife's required-view check.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.ObserveWebView;

public class MyPointIndexActivity_ViewBinding implements Unbinder {
  private MyPointIndexActivity target;

  @UiThread
  public MyPointIndexActivity_ViewBinding(MyPointIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointIndexActivity_ViewBinding(MyPointIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the source view or the view is not of the
    // requested class; the quoted field description only appears in that error message.
    target.llPointRecord = Utils.findRequiredViewAsType(source, R.id.ll_myPoint_pointRecord, "field 'llPointRecord'", LinearLayout.class);
    target.llExchangeRecord = Utils.findRequiredViewAsType(source, R.id.ll_myPoint_exchangeRecord, "field 'llExchangeRecord'", LinearLayout.class);
    target.llPointRule = Utils.findRequiredViewAsType(source, R.id.ll_myPoint_pointRule, "field 'llPointRule'", LinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myPoint_index_back, "field 'rlBack'", RelativeLayout.class);
    target.tvPointNum = Utils.findRequiredViewAsType(source, R.id.tv_myPoint_pointNum, "field 'tvPointNum'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myPoint_index_web, "field 'mWebView'", ObserveWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw
    // instead of doing nothing.
    this.target = null;

    target.llPointRecord = null;
    target.llExchangeRecord = null;
    target.llPointRule = null;
    target.rlBack = null;
    target.tvPointNum = null;
    target.mWebView = null;
  }
}
