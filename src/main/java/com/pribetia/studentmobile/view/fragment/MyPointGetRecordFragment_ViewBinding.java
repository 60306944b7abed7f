/*
 * Binds MyPointGetRecordFragment to its inflated layout. The three views it declares with
 * @BindView are found in source and written into its fields, and unbind clears them. The ids here
 * must match those annotations and the layout, because each lookup throws when a view is missing
 * or has another type.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPointGetRecordFragment_ViewBinding implements Unbinder {
  private MyPointGetRecordFragment target;

  @UiThread
  public MyPointGetRecordFragment_ViewBinding(MyPointGetRecordFragment target, View source) {
    this.target = target;

    target.lvGetRecord = Utils.findRequiredViewAsType(source, R.id.lv_myPoint_getRecord, "field 'lvGetRecord'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mlvCircularJump = Utils.findRequiredViewAsType(source, R.id.lv_all_loading, "field 'mlvCircularJump'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointGetRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.lvGetRecord = null;
    target.ptrClassicFrameLayout = null;
    target.mlvCircularJump = null;
  }
}
