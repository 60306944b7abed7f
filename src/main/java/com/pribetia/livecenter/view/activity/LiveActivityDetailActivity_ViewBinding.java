/*
 * Assigns the view with id wv_report_student_detail to LiveActivityDetailActivity.mWebView. The
 * search root is the decor view unless a source view is given. unbind() clears that field once and
 * throws IllegalStateException on a second call.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class LiveActivityDetailActivity_ViewBinding implements Unbinder {
  private LiveActivityDetailActivity target;

  @UiThread
  public LiveActivityDetailActivity_ViewBinding(LiveActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivityDetailActivity_ViewBinding(LiveActivityDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ObserveWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_report_student_detail, "field 'mWebView'", ObserveWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivityDetailActivity target = this.target;
    // The target is cleared before the field, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
