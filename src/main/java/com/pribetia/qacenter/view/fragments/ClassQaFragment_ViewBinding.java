/*
 * Connects ClassQaFragment's view fields to the views under a given root, and sends taps on the
 * two sort rows to onViewClicked. The constructor looks up each required view by id and expected
 * type and keeps the two clickable rows in fields of its own. unbind then clears every fragment
 * field and detaches those two listeners. unbind works once: it nulls target, and a second call
 * throws.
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

public class ClassQaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ClassQaFragment target;

  /**
   * Time sort row, kept so unbind can remove its click listener.
   */
  private View view2131493238;
  /**
   * Reply sort row, kept so unbind can remove its click listener.
   */
  private View view2131493227;

  @UiThread
  public ClassQaFragment_ViewBinding(final ClassQaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is absent or has another
    // type.
    target.btnDropSubject = Utils.findRequiredViewAsType(source, R.id.btnDropSubject, "field 'btnDropSubject'", DropdownButton.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
    target.tvQueCount = Utils.findRequiredViewAsType(source, R.id.tv_que_count, "field 'tvQueCount'", TextView.class);
    target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
    target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
    target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
    view2131493238 = view;
    // The debouncing listener ignores further taps until the current one has been handled.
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
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaBoutique = Utils.findRequiredViewAsType(source, R.id.rcv_qa_boutique, "field 'rcvQaBoutique'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Looked up as a plain View, so no type cast is done.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lvSubjectStatus = Utils.findRequiredViewAsType(source, R.id.lv_subjectStatus, "field 'lvSubjectStatus'", DropdownColumnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassQaFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields sees null, as dismissRefreshView allows
    // for swipeRefresh.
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

    // Detaches the two click listeners, so the rows no longer call into the fragment.
    view2131493238.setOnClickListener(null);
    view2131493238 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
  }
}
