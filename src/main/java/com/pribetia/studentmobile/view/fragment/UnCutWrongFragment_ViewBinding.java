/*
 * Binds the three views that UnCutWrongFragment marks with @BindView. The constructor looks up
 * each id in the source view and fails if a view is missing or has the wrong type. unbind nulls
 * the same three fields and clears target so that it runs only once.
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

public class UnCutWrongFragment_ViewBinding implements Unbinder {
  private UnCutWrongFragment target;

  @UiThread
  public UnCutWrongFragment_ViewBinding(UnCutWrongFragment target, View source) {
    this.target = target;

    target.wvUnCut = Utils.findRequiredViewAsType(source, R.id.wv_unCut, "field 'wvUnCut'", ObserveWebView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnCutWrongFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvUnCut = null;
    target.ptrClassicFrameLayout = null;
    target.lvLoading = null;
  }
}
