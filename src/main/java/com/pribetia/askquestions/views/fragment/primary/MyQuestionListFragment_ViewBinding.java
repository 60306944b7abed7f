/*
 * Binds the fragment's list, empty-view layout, text and image fields to views found in the
 * inflated source, and clears them on unbind.
 */
package com.pribetia.askquestions.views.fragment.primary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class MyQuestionListFragment_ViewBinding implements Unbinder {
  private MyQuestionListFragment target;

  @UiThread
  public MyQuestionListFragment_ViewBinding(MyQuestionListFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mAsksRcvFragmentLiveList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_myque_primary_list, "field 'mAsksRcvFragmentLiveList'", RecyclerView.class);
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionListFragment target = this.target;
    // A second unbind fails here, because target is cleared to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsksRcvFragmentLiveList = null;
    target.mRlEmptyView = null;
    target.tvEmptyInfo = null;
    target.ivEmptyView = null;
  }
}
