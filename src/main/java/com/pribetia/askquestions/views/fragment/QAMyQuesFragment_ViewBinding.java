/*
 * Looks up each of the fragment's views by id, checks it against the expected type and stores it
 * in the fragment's fields. The two sort rows also get click listeners that call onViewClicked.
 * unbind reverses all of this, clearing the fields and listeners, and may run only once.
 */
package com.pribetia.askquestions.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class QAMyQuesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private QAMyQuesFragment target;

  /**
   * Held only so unbind can remove the listener from the time-sort row; view7f0c014c does the same
   * for the reply-sort row.
   */
  private View view7f0c0155;

  private View view7f0c014c;

  @UiThread
  public QAMyQuesFragment_ViewBinding(final QAMyQuesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    // This row is both a field and a click source, so it is looked up once and then cast, letting
    // one reference serve both.
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    view7f0c0155 = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap triggers only
    // one sort change and reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    view7f0c014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMyQuesFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQaIndexNum = null;
    target.ivTimeSort = null;
    target.tvTimeSort = null;
    target.llTimeSort = null;
    target.ivReplySort = null;
    target.tvReplySort = null;
    target.llReplySort = null;
    target.rcvQaClass = null;
    target.swipeRefresh = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the fragment.
    view7f0c0155.setOnClickListener(null);
    view7f0c0155 = null;
    view7f0c014c.setOnClickListener(null);
    view7f0c014c = null;
  }
}
