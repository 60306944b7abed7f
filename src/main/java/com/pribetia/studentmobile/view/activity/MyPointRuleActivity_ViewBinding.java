/*
 * Binds the back button and web view of the point-rule screen into the activity and releases them
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class MyPointRuleActivity_ViewBinding implements Unbinder {
  private MyPointRuleActivity target;

  @UiThread
  public MyPointRuleActivity_ViewBinding(MyPointRuleActivity target) {
    // Passing the decor view means the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointRuleActivity_ViewBinding(MyPointRuleActivity target, View source) {
    this.target = target;

    // The same view ID as the point-record screen's back button is looked up here, so this layout
    // must contain it as a RelativeLayout.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myPoint_pointRecord_back, "field 'rlBack'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_point_rule, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.webView = null;
  }
}
