/*
 * Binds the discussion fragment's RecyclerView field to the view in the inflated layout and clears
 * the field on unbind; ButterKnife.bind in the fragment's onCreateView creates this binding.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveDiscussListHighFragment_ViewBinding implements Unbinder {
  private LiveDiscussListHighFragment target;

  @UiThread
  public LiveDiscussListHighFragment_ViewBinding(LiveDiscussListHighFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView; the quoted field name
    // is used in that error message.
    target.rcvDiscussList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_live_playback_discuss_list, "field 'rcvDiscussList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDiscussListHighFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDiscussList = null;
  }
}
