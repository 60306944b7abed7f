/*
 * Wires the question-detail screen's views into the QADetailActivity fields and sends their taps
 * to its onViewClicked. The constructor looks up each view by id under a root view, casts it,
 * stores it on the activity, and attaches a debounced click listener where a tap is needed. The
 * views that have listeners are also kept in this object's own fields, so unbind can detach their
 * listeners later. unbind clears every reference and may run only once per binding.
 */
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

  /**
   * Views with click listeners are kept here as well as on the target so unbind can detach them.
   * tv_close_other_msg and tv_modify_chapter have only this reference, because the activity has no
   * field for them.
   */
  private View rlOpenOtherMsgClickView;

  private View llQaDetailOtherMsgClickView;

  private View tvAnswerSortClickView;

  private View tvAnswerItClickView;

  private View tvCloseOtherMsgClickView;

  private View tvModifyChapterClickView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailActivity_ViewBinding(final QADetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source; the quoted description
    // names the field in that error.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", BztTitleBar.class);
    target.tvOpenOtherMsg = Utils.findRequiredViewAsType(source, R.id.tv_open_other_msg, "field 'tvOpenOtherMsg'", TextView.class);
    // The view is found and cast in two steps because the same instance is both stored on the
    // target and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg' and method 'onViewClicked'");
    target.rlOpenOtherMsg = Utils.castView(view, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg'", RelativeLayout.class);
    rlOpenOtherMsgClickView = view;
    // Each listener forwards to the single onViewClicked, so that method has to tell the views
    // apart by their id. The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.vSplitBlue = Utils.findRequiredView(source, R.id.v_split_blue, "field 'vSplitBlue'");
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_sort, "field 'tvAnswerSort' and method 'onViewClicked'");
    target.tvAnswerSort = Utils.castView(view, R.id.tv_answer_sort, "field 'tvAnswerSort'", TextView.class);
    tvAnswerSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvQaAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_answer, "field 'rcvQaAnswer'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_answer_it, "field 'tvAnswerIt' and method 'onViewClicked'");
    target.tvAnswerIt = Utils.castView(view, R.id.tv_answer_it, "field 'tvAnswerIt'", TextView.class);
    tvAnswerItClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionView'", QuestionView.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    // Only a click handler is bound here; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_close_other_msg, "method 'onViewClicked'");
    tvCloseOtherMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_chapter, "method 'onViewClicked'");
    tvModifyChapterClickView = view;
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
    // A second call to unbind throws. Clearing this.target first is what marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its views once it is torn down.
    target.layoutTitle = null;
    target.tvOpenOtherMsg = null;
    target.rlOpenOtherMsg = null;
    target.rcvChapter = null;
    target.llQaDetailOtherMsg = null;
    target.vSplitBlue = null;
    target.tvAnswerNumber = null;
    target.tvAnswerSort = null;
    target.rcvQaAnswer = null;
    target.swipeRefresh = null;
    target.tvAnswerIt = null;
    target.mQuestionView = null;
    target.rlChapter = null;

    // Detaching the listeners breaks the path from each view back to the activity through the
    // anonymous listener, which holds target.
    rlOpenOtherMsgClickView.setOnClickListener(null);
    rlOpenOtherMsgClickView = null;
    llQaDetailOtherMsgClickView.setOnClickListener(null);
    llQaDetailOtherMsgClickView = null;
    tvAnswerSortClickView.setOnClickListener(null);
    tvAnswerSortClickView = null;
    tvAnswerItClickView.setOnClickListener(null);
    tvAnswerItClickView = null;
    tvCloseOtherMsgClickView.setOnClickListener(null);
    tvCloseOtherMsgClickView = null;
    tvModifyChapterClickView.setOnClickListener(null);
    tvModifyChapterClickView = null;
  }
}
