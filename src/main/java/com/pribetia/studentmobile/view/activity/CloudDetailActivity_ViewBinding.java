/*
 * Assigns CloudDetailActivity's three annotated fields from layout ids: an ObserveWebView, an
 * LVCircularJump loading view and a back image. unbind nulls them again. The one-argument
 * constructor uses the window's decor view as the root; the other takes any root.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  private CloudDetailActivity target;

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDetailActivity_ViewBinding(CloudDetailActivity target, View source) {
    this.target = target;

    // The view found under this id must be an ObserveWebView, not just any WebView, or the typed
    // lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_cloud_detail, "field 'mWebView'", ObserveWebView.class);
    target.lvLoadingJump = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoadingJump'", LVCircularJump.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.lvLoadingJump = null;
    target.ivBack = null;
  }
}
