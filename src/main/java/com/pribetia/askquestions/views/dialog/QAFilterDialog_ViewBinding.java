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
  private QAFilterDialog target;

  private View btnQaResetView;

  private View btnCompleteView;

  @UiThread
  public QAFilterDialog_ViewBinding(QAFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QAFilterDialog_ViewBinding(final QAFilterDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.rcvQaGrade = Utils.findRequiredViewAsType(source, R.id.rcv_qa_grade, "field 'rcvQaGrade'", RecyclerView.class);
    target.rcvQaSection = Utils.findRequiredViewAsType(source, R.id.rcv_qa_section, "field 'rcvQaSection'", RecyclerView.class);
    target.lvChapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'lvChapter'", ListViewForScrollView.class);
    target.llSection = Utils.findRequiredViewAsType(source, R.id.llSection, "field 'llSection'", LinearLayout.class);
    target.llRange = Utils.findRequiredViewAsType(source, R.id.llRange, "field 'llRange'", LinearLayout.class);
    target.rcvQaRangeStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_range_status, "field 'rcvQaRangeStatus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_qa_reset, "field 'btnQaReset' and method 'onViewClicked'");
    target.btnQaReset = Utils.castView(view, R.id.btn_qa_reset, "field 'btnQaReset'", Button.class);
    btnQaResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayout.class);
    target.rcvQaResource = Utils.findRequiredViewAsType(source, R.id.rcv_qa_resource, "field 'rcvQaResource'", RecyclerView.class);
    target.llResource = Utils.findRequiredViewAsType(source, R.id.llResource, "field 'llResource'", LinearLayout.class);
    target.rcvQaSolveStatus = Utils.findRequiredViewAsType(source, R.id.rcv_qa_solve_status, "field 'rcvQaSolveStatus'", RecyclerView.class);
    target.rcvQaSubject = Utils.findRequiredViewAsType(source, R.id.rcv_qa_subject, "field 'rcvQaSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitle = null;
    target.rcvQaGrade = null;
    target.rcvQaSection = null;
    target.lvChapter = null;
    target.llSection = null;
    target.llRange = null;
    target.rcvQaRangeStatus = null;
    target.btnQaReset = null;
    target.btnComplete = null;
    target.llBottomBar = null;
    target.rcvQaResource = null;
    target.llResource = null;
    target.rcvQaSolveStatus = null;
    target.rcvQaSubject = null;

    btnQaResetView.setOnClickListener(null);
    btnQaResetView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
