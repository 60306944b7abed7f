/*
 * Binds a MyMsgTroubleFragment to its layout by finding a list view and a relative layout by id
 * and storing them in the fragment's fields, then nulls those fields on unbind.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class MyMsgTroubleFragment_ViewBinding implements Unbinder {
  private MyMsgTroubleFragment target;

  @UiThread
  public MyMsgTroubleFragment_ViewBinding(MyMsgTroubleFragment target, View source) {
    this.target = target;

    target.lvTroubleshooting = Utils.findRequiredViewAsType(source, R.id.lv_myMSg_troubleshooting, "field 'lvTroubleshooting'", ListView.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_myMsg_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgTroubleFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTroubleshooting = null;
    target.rlDelete = null;
  }
}
