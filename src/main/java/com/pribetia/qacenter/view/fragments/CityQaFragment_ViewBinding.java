/*
 * Connects CityQaFragment's annotated fields to views found by id in the given root, and sends
 * clicks on the two sort rows to onViewClicked through debouncing listeners. unbind clears every
 * field and both listeners, and can run only once.
 */
package com.pribetia.qacenter.view.fragments;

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

import com.pribetia.qacenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class CityQaFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private CityQaFragment target;

  /**
   * The two clickable rows are kept so unbind can remove their click listeners.
   */
  private View view7f0c0176;

  private View view7f0c016b;

  @UiThread
  public CityQaFragment_ViewBinding(final CityQaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in the error message.
    target.btnDropSubject = Utils.findRequiredViewAsType(source, R.id.btnDropSubject, "field 'btnDropSubject'", DropdownButton.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.tvQueCount = Utils.findRequiredViewAsType(source, R.id.tv_que_count, "field 'tvQueCount'", TextView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    // This row is looked up and cast in two steps because the same view is also kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    view7f0c0176 = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
    target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
    target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
    view7f0c016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaBoutique = Utils.findRequiredViewAsType(source, R.id.rcv_qa_boutique, "field 'rcvQaBoutique'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lvSubjectStatus = Utils.findRequiredViewAsType(source, R.id.lv_subjectStatus, "field 'lvSubjectStatus'", DropdownColumnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityQaFragment target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDropSubject = null;
    target.llDropDown = null;
    target.tvQaIndexNum = null;
    target.tvQueCount = null;
    target.tvTimeSort = null;
    target.ivTimeSort = null;
    target.llTimeSort = null;
    target.tvReplySort = null;
    target.ivReplySort = null;
    target.llReplySort = null;
    target.rcvQaBoutique = null;
    target.swipeRefresh = null;
    target.mask = null;
    target.lvSubjectStatus = null;

    // Removing the listeners means the rows no longer reference the fragment after unbind.
    view7f0c0176.setOnClickListener(null);
    view7f0c0176 = null;
    view7f0c016b.setOnClickListener(null);
    view7f0c016b = null;
  }
}
