/*
 * Connects CloudActivity's annotated fields to their layout views: the WebView, the back area, the
 * multi-select and select-all labels, and the pull-to-refresh frame. unbind clears them again. The
 * one-argument constructor searches the window's decor view; the other searches a given root. Each
 * lookup throws, naming the field, when the id is absent or the view found has another type.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CloudActivity_ViewBinding implements Unbinder {
  private CloudActivity target;

  @UiThread
  public CloudActivity_ViewBinding(CloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudActivity_ViewBinding(CloudActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_cloud, "field 'mWebView'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvMultiSelect = Utils.findRequiredViewAsType(source, R.id.tv_multiSelect, "field 'tvMultiSelect'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    // The view under this id must be a PtrClassicFrameLayout, since CloudActivity calls that
    // class's refresh methods on it.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_cloud_web, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.rlBack = null;
    target.tvMultiSelect = null;
    target.tvSelectAll = null;
    target.ptrClassicFrameLayout = null;
  }
}
