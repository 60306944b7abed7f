/*
 * Looks up four views in a fragment's layout by resource id and assigns them to that fragment's
 * fields, then sets those fields back to null in unbind. Unbind works only once: the first call
 * clears target, and a second call finds it null and throws.
 */
package com.pribetia.livecenter.view.fragment;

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

public class LiveQuestionListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; setting it to null also marks the bindings as
   * cleared.
   */
  private LiveQuestionListFragment target;

  @UiThread
  public LiveQuestionListFragment_ViewBinding(LiveQuestionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
    target.mAsksRcvLiveDoubtList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_live_doubt_list, "field 'mAsksRcvLiveDoubtList'", RecyclerView.class);
    target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
    target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlEmptyView = null;
    target.mAsksRcvLiveDoubtList = null;
    target.tvEmptyInfo = null;
    target.ivEmptyView = null;
  }
}
