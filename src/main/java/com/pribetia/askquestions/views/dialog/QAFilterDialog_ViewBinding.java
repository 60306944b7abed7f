/*
 * Binds the views of a QAFilterDialog layout to the dialog's fields and routes clicks on the reset
 * and complete buttons to the dialog's one onViewClicked handler. One constructor searches the
 * window's decor view, the other any root view. Every lookup is required, so a missing id or a
 * wrong view type throws while binding rather than later. unbind may run only once: it clears each
 * field and both click listeners so the dialog and its views can be released.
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

public class QAFilterDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private QAFilterDialog target;

  /**
   * Keeps the reset button so unbind can still remove its listener after the dialog's own field is
   * nulled.
   */
  private View view7f0c0053;

  private View view7f0c0050;

  @UiThread
  public QAFilterDialog_ViewBinding(QAFilterDialog target) {
    // Searches the decor view, so the dialog's content view must already be set or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAFilterDialog_ViewBinding(final QAFilterDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
    // The description string names both the field and the method and appears in the error if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    view7f0c0053 = view;
    // Both buttons call the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view7f0c0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
    // The field name and the layout id differ (rcvQaRangeStatus against rcv_qa_range), so renaming
    // one side does not rename the other.
    target.rcvQaRangeStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_range, "field 'rcvQaRangeStatus'", RecyclerView.class);
    target.rcvQaSection = Utils.findRequiredViewAsType(source, R.id.rcv_qa_section, "field 'rcvQaSection'", RecyclerView.class);
    target.rcvQaGrade = Utils.findRequiredViewAsType(source, R.id.rcv_qa_grade, "field 'rcvQaGrade'", RecyclerView.class);
    target.rcvQaSolveStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_solve_status, "field 'rcvQaSolveStatus'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
    target.rcvQaResource = Utils.findRequiredViewAsType(source, R.id.rcv_qa_resource, "field 'rcvQaResource'", RecyclerView.class);
    target.llResource = Utils.findRequiredViewAsType(source, R.id.ll_resource, "field 'llResource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAFilterDialog target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvChapter = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llBottomBar = null;
    target.llTitle = null;
    target.llRange = null;
    target.llSection = null;
    target.rcvQaRangeStatus = null;
    target.rcvQaSection = null;
    target.rcvQaGrade = null;
    target.rcvQaSolveStatus = null;
    target.rcvQaSubject = null;
    target.rcvQaResource = null;
    target.llResource = null;

    // Uses the stored views because the dialog's button fields were already nulled above.
    view7f0c0053.setOnClickListener(null);
    view7f0c0053 = null;
    view7f0c0050.setOnClickListener(null);
    view7f0c0050 = null;
  }
}
