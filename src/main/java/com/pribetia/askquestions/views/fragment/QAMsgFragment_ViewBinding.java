/*
 * Binds the message list and its swipe-refresh layout of QAMsgFragment from a given root view, and
 * clears both fields on unbind. There is no one-argument constructor, so the caller has to pass
 * the fragment's inflated view as source.
 */
package com.pribetia.askquestions.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class QAMsgFragment_ViewBinding implements Unbinder {
  private QAMsgFragment target;

  @UiThread
  public QAMsgFragment_ViewBinding(QAMsgFragment target, View source) {
    this.target = target;

    target.rcvQaMsg = Utils.findRequiredViewAsType(source, R.id.rcv_qa_msg, "field 'rcvQaMsg'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMsgFragment target = this.target;
    // The target is nulled before the fields, so a repeated unbind is caught at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvQaMsg = null;
    target.swipeRefresh = null;
  }
}
