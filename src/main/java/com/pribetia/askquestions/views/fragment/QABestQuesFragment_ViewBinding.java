/*
 * Connects the fragment's annotated fields to views in the given layout, and routes clicks on the
 * two sort rows to onViewClicked; unbind reverses all of this. Each lookup must find its id with
 * the stated type. The two clickable rows are kept so that their listeners can be removed later.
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

public class QABestQuesFragment_ViewBinding implements Unbinder {
  private QABestQuesFragment target;

  /**
   * These are kept only so that unbind can detach the click listeners, which capture target.
   */
  private View llTimeSortView;
  private View llReplySortView;

  /**
   * A required view that is missing, or of the wrong type, makes the lookup throw with the field
   * named in the message.
   */
  @UiThread
  public QABestQuesFragment_ViewBinding(final QABestQuesFragment target, View source) {
    this.target = target;

    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    llTimeSortView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap starts
    // one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    llReplySortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QABestQuesFragment target = this.target;
    // unbind can run only once, and a second call throws because target is already null.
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

    // Removing the listeners drops the references these views hold to the fragment.
    llTimeSortView.setOnClickListener(null);
    llTimeSortView = null;
    llReplySortView.setOnClickListener(null);
    llReplySortView = null;
  }
}
