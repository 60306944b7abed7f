/*
 * Binds MyPointExchangeRecordActivity's list, pull-to-refresh frame, back row and loading
 * animation by id, and nulls them on unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPointExchangeRecordActivity_ViewBinding implements Unbinder {
  private MyPointExchangeRecordActivity target;

  @UiThread
  public MyPointExchangeRecordActivity_ViewBinding(MyPointExchangeRecordActivity target) {
    // Defaults the search root to the decor view, which holds the layout views only after
    // setContentView; the activity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointExchangeRecordActivity_ViewBinding(MyPointExchangeRecordActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws when binding, not
    // later when the field is used.
    target.lvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.lv_exchangeRecord, "field 'lvExchangeRecord'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_point_exchange_record, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_myPoint_exchange_back, "field 'rlBack'", RelativeLayout.class);
    target.mlvCircularJump = Utils.findRequiredViewAsType(source, R.id.lv_all_loading, "field 'mlvCircularJump'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointExchangeRecordActivity target = this.target;
    // Unbinding twice throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExchangeRecord = null;
    target.ptrClassicFrameLayout = null;
    target.rlBack = null;
    target.mlvCircularJump = null;
  }
}
