package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.QuestionView;

public class QADetailActivity_ViewBinding implements Unbinder {
  private QADetailActivity target;

  private View rlOpenOtherMsgClickView;

  private View tvCloseOtherMsgClickView;

  private View llQaDetailOtherMsgClickView;

  private View tvAnswerItClickView;

  private View ivDoubtOneClickView;

  private View tvAnswerSortClickView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailActivity_ViewBinding(final QADetailActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", BztTitleBar.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.detail_question_view, "field 'mQuestionView'", QuestionView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'rcvChapter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_qa_detail_other_msg, "field 'llQaDetailOtherMsg' and method 'onViewClicked'");
    target.llQaDetailOtherMsg = Utils.castView(view, R.id.ll_qa_detail_other_msg, "field 'llQaDetailOtherMsg'", LinearLayout.class);
    llQaDetailOtherMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenOtherMsg = Utils.findRequiredViewAsType(source, R.id.tv_open_other_msg, "field 'tvOpenOtherMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg' and method 'onViewClicked'");
    target.rlOpenOtherMsg = Utils.castView(view, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg'", RelativeLayout.class);
    rlOpenOtherMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.rcvQaAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_answer, "field 'rcvQaAnswer'", RecyclerView.class);
    target.vSplitBlue = Utils.findRequiredView(source, R.id.v_split_blue, "field 'vSplitBlue'");
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_it, "field 'tvAnswerIt' and method 'onViewClicked'");
    target.tvAnswerIt = Utils.castView(view, R.id.tv_answer_it, "field 'tvAnswerIt'", TextView.class);
    tvAnswerItClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer_sort, "field 'tvAnswerSort' and method 'onViewClicked'");
    target.tvAnswerSort = Utils.castView(view, R.id.tv_answer_sort, "field 'tvAnswerSort'", TextView.class);
    tvAnswerSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_other_msg, "method 'onViewClicked'");
    tvCloseOtherMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doubt_one, "method 'onViewClicked'");
    ivDoubtOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QADetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.mQuestionView = null;
    target.swipeRefresh = null;
    target.rcvChapter = null;
    target.llQaDetailOtherMsg = null;
    target.tvOpenOtherMsg = null;
    target.rlOpenOtherMsg = null;
    target.tvAnswerNumber = null;
    target.rcvQaAnswer = null;
    target.vSplitBlue = null;
    target.rlChapter = null;
    target.tvAnswerIt = null;
    target.tvAnswerSort = null;

    rlOpenOtherMsgClickView.setOnClickListener(null);
    rlOpenOtherMsgClickView = null;
    tvCloseOtherMsgClickView.setOnClickListener(null);
    tvCloseOtherMsgClickView = null;
    llQaDetailOtherMsgClickView.setOnClickListener(null);
    llQaDetailOtherMsgClickView = null;
    tvAnswerItClickView.setOnClickListener(null);
    tvAnswerItClickView = null;
    ivDoubtOneClickView.setOnClickListener(null);
    ivDoubtOneClickView = null;
    tvAnswerSortClickView.setOnClickListener(null);
    tvAnswerSortClickView = null;
  }
}
