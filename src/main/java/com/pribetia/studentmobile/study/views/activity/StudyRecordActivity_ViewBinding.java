/*
 * Connects a StudyRecordActivity's view fields to views looked up by id in a source view. Clicks
 * on the back and clear views go to the activity's onViewClicked through debounced listeners. The
 * one-argument constructor uses the window's decor view as the source, so the layout must already
 * be set. unbind nulls the activity's fields and detaches both click listeners, and may run only
 * once.
 */
package com.pribetia.studentmobile.study.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class StudyRecordActivity_ViewBinding implements Unbinder {
  private StudyRecordActivity target;

  /**
   * Kept so unbind can still reach the view and remove its listener after target.ivBack has been
   * nulled; viewTvClear does the same for the clear view.
   */
  private View viewIvBack;

  private View viewTvClear;

  @UiThread
  public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
    // The decor view holds the whole window, so setContentView must have run first; a required id
    // that is missing makes the lookup fail with the description string in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordActivity_ViewBinding(final StudyRecordActivity target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // missing view's error points at each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops further clicks until a posted reset runs on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share onViewClicked, and the activity tells them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchFilter = Utils.findRequiredViewAsType(source, R.id.switch_filter, "field 'switchFilter'", Switch.class);
    target.rlSwitchOption = Utils.findRequiredViewAsType(source, R.id.rl_switch_option, "field 'rlSwitchOption'", RelativeLayout.class);
    target.rvStudyList = Utils.findRequiredViewAsType(source, R.id.rv_study_list, "field 'rvStudyList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_study_record_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordActivity target = this.target;
    // A second unbind throws instead of repeating the clearing, because the target reference is
    // gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.ivBack = null;
    target.tvClear = null;
    target.switchFilter = null;
    target.rlSwitchOption = null;
    target.rvStudyList = null;
    target.mSwipeRefreshLayout = null;

    // The listener comes off the kept view reference, since target.ivBack was already nulled
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
