/*
 * Sets the fragment's list and refresh-layout fields from the inflated layout by id, and nulls
 * them again on unbind.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class MyLiveHighFragment_ViewBinding implements Unbinder {
  private MyLiveHighFragment target;

  @UiThread
  public MyLiveHighFragment_ViewBinding(MyLiveHighFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.rcvFamousList = Utils.findRequiredViewAsType(source, R.id.rcv_live_famous_list, "field 'rcvFamousList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_famous_list, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveHighFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFamousList = null;
    target.swipeRefresh = null;
  }
}
