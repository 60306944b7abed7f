/*
 * Binds the dialog layout's views to the dialog's annotated fields and sends reset and complete
 * taps to onViewClicked. unbind reverses all of this. The one-argument constructor uses the dialog
 * window's decor view as the root, so it needs the content view to be set already.
 */
package com.pribetia.askquestions.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.ListViewForScrollView;

public class QAClassFilterDialog_ViewBinding implements Unbinder {
  /**
   * target becomes null on unbind, which makes a second unbind call fail.
   */
  private QAClassFilterDialog target;

  /**
   * The two button views are kept only so unbind can remove their click listeners.
   */
  private View resetView;
  private View completeView;

  @UiThread
  public QAClassFilterDialog_ViewBinding(QAClassFilterDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public QAClassFilterDialog_ViewBinding(final QAClassFilterDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    resetView = view;
    // Both buttons share one handler through a debouncing listener, which drops repeated taps
    // arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rcvQaClass = Utils.findRequiredViewAsType(source, R.id.rcv_qa_class, "field 'rcvQaClass'", RecyclerView.class);
    target.rcvQaSolveStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_solve_status, "field 'rcvQaSolveStatus'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
    target.rcvQaResourceType = Utils.findRequiredViewAsType(source, R.id.rcv_qa_resourceType, "field 'rcvQaResourceType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAClassFilterDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvChapter = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llBottomBar = null;
    target.llTitle = null;
    target.rcvQaClass = null;
    target.rcvQaSolveStatus = null;
    target.rcvQaSubject = null;
    target.rcvQaResourceType = null;

    // Removing the listeners drops the buttons' references back to the dialog.
    resetView.setOnClickListener(null);
    resetView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
