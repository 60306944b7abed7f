/*
 * Binds ten views from IndexFragment's inflated layout to the fragment's fields, and clears them
 * again. Each lookup in the constructor finds the view by id under source and casts it to the
 * field's declared type. If the id is absent or the type differs, the lookup throws with the field
 * name in its message, so the layout must contain all ten ids. unbind may run only once per
 * binding: it drops the target reference first, so a repeated call throws IllegalStateException,
 * and then it nulls every bound field so the fragment no longer holds the views.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_index_loading, "field 'ivLoading'", ImageView.class);
    target.rlOfflineBar = Utils.findRequiredViewAsType(source, R.id.rl_index_offline_bar, "field 'rlOfflineBar'", RelativeLayout.class);
    target.rlLoadingBar = Utils.findRequiredViewAsType(source, R.id.rl_index_loading_bar, "field 'rlLoadingBar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivAvatar'", ImageView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    // emptyView is bound as an ImageView, so the view with id empty_view must be an ImageView in
    // the layout.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_index_level, "field 'tvRank'", TextView.class);
    target.ptrIndex = Utils.findRequiredViewAsType(source, R.id.ptr_index, "field 'ptrIndex'", PtrClassicFrameLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivQRScan = Utils.findRequiredViewAsType(source, R.id.iv_index_qrscan, "field 'ivQRScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.rlOfflineBar = null;
    target.rlLoadingBar = null;
    target.ivAvatar = null;
    target.llPoints = null;
    target.emptyView = null;
    target.tvRank = null;
    target.ptrIndex = null;
    target.llTitle = null;
    target.ivQRScan = null;
  }
}
