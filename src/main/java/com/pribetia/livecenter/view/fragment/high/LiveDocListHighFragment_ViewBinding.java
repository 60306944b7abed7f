/*
 * Binds the document fragment's RecyclerView and empty-view fields to views in the inflated layout
 * and clears both on unbind; ButterKnife.bind in the fragment's onCreateView creates this binding,
 * so both views must exist in that layout.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDocListHighFragment_ViewBinding implements Unbinder {
  private LiveDocListHighFragment target;

  @UiThread
  public LiveDocListHighFragment_ViewBinding(LiveDocListHighFragment target, View source) {
    this.target = target;

    target.rcvLiveDocList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_doc_list, "field 'rcvLiveDocList'", RecyclerView.class);
    // The layout must contain in_emptyView as a RelativeLayout, or binding throws with the quoted
    // field name in its message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDocListHighFragment target = this.target;
    // A second unbind call fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLiveDocList = null;
    target.emptyView = null;
  }
}
