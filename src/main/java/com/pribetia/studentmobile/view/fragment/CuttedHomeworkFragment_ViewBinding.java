/*
 * Binds the three views of CuttedHomeworkFragment by id from the inflated root, and clears them
 * again on unbind. The constructor must run after inflation, and each lookup throws if its view is
 * missing or has a different type. unbind nulls the fields so the fragment no longer holds the
 * views. A second unbind throws IllegalStateException because target is already null.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CuttedHomeworkFragment_ViewBinding implements Unbinder {
  private CuttedHomeworkFragment target;

  @UiThread
  public CuttedHomeworkFragment_ViewBinding(CuttedHomeworkFragment target, View source) {
    this.target = target;

    target.wvCutted = Utils.findRequiredViewAsType(source, R.id.wv_wrong_homework, "field 'wvCutted'", ObserveWebView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuttedHomeworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCutted = null;
    target.ptrClassicFrameLayout = null;
    target.lvLoading = null;
  }
}
