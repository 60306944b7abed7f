/*
 * Binds the question-detail screen's views into a QADetailNewActivity: the toolbar, refresh
 * layout, question text and status, chapter and resource lists, and the answer list with its
 * controls. Six views both fill an activity field and get a debounced click listener that calls
 * onViewClicked(View). The binding keeps its own reference to each of those six so unbind can
 * remove the listeners after nulling all fields. The constructor must run after the content view
 * is set, and unbind exactly once.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class QADetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind's null check on it rejects a second call.
   */
  private QADetailNewActivity target;

  /**
   * Six references to clickable views, held only so unbind can call setOnClickListener(null) on
   * them.
   */
  private View btnAnswerView;

  private View tvRelateResView;

  private View tvModifyChapterView;

  private View tvCloseOtherMsgView;

  private View tvAnswerSortView;

  private View rlOpenOtherMsgView;

  @UiThread
  public QADetailNewActivity_ViewBinding(QADetailNewActivity target) {
    // The decor view is the search root, so every id below must be present in the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailNewActivity_ViewBinding(final QADetailNewActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException if the id is absent or the view is of another
    // class, leaving earlier fields assigned and later ones null.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarMore = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'toolbarMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The ivHead field is filled from the v_float_btn id, so the layout must give that id an
    // ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.v_float_btn, "field 'ivHead'", ImageView.class);
    target.tvTipFantastic = Utils.findRequiredViewAsType(source, R.id.tv_tip_fantastic, "field 'tvTipFantastic'", TextView.class);
    target.tvTipFamousTeacher = Utils.findRequiredViewAsType(source, R.id.tv_tip_famous_teacher, "field 'tvTipFamousTeacher'", TextView.class);
    // Untyped lookup first so one view serves both the cast into btnAnswer and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onViewClicked'");
    target.btnAnswer = Utils.castView(view, R.id.btn_answer, "field 'btnAnswer'", Button.class);
    btnAnswerView = view;
    // The clicked view is passed on so onViewClicked can branch by id; the debouncing base class
    // ignores further clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQaContent = Utils.findRequiredViewAsType(source, R.id.tv_qa_content, "field 'tvQaContent'", TextView.class);
    target.ivSolved = Utils.findRequiredViewAsType(source, R.id.iv_solved, "field 'ivSolved'", ImageView.class);
    target.tvQaStatus = Utils.findRequiredViewAsType(source, R.id.tv_qa_status, "field 'tvQaStatus'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUserMsg = Utils.findRequiredViewAsType(source, R.id.tv_user_msg, "field 'tvUserMsg'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvDoubtType = Utils.findRequiredViewAsType(source, R.id.tv_doubt_type, "field 'tvDoubtType'", TextView.class);
    target.rcvChapter = Utils.findRequiredViewAsType(source, R.id.rcv_chapter, "field 'rcvChapter'", RecyclerView.class);
    // rcvQaRes must be the NoActionRecyclerView subclass, not a plain RecyclerView, or the class
    // check fails.
    target.rcvQaRes = Utils.findRequiredViewAsType(source, R.id.rcv_qa_res, "field 'rcvQaRes'", NoActionRecyclerView.class);
    // The relate-resource and modify-chapter texts follow the same field-plus-listener pattern as
    // btnAnswer.
    view = Utils.findRequiredView(source, R.id.tv_relate_res, "field 'tvRelateRes' and method 'onViewClicked'");
    target.tvRelateRes = Utils.castView(view, R.id.tv_relate_res, "field 'tvRelateRes'", TextView.class);
    tvRelateResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_chapter, "field 'tvModifyChapter' and method 'onViewClicked'");
    target.tvModifyChapter = Utils.castView(view, R.id.tv_modify_chapter, "field 'tvModifyChapter'", TextView.class);
    tvModifyChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQaAnswer = Utils.findRequiredViewAsType(source, R.id.tv_qa_answer, "field 'tvQaAnswer'", TextView.class);
    target.llRelateRes = Utils.findRequiredViewAsType(source, R.id.ll_relate_res, "field 'llRelateRes'", LinearLayout.class);
    target.llQADetailOtherMsg = Utils.findRequiredViewAsType(source, R.id.ll_qa_detail_other_msg, "field 'llQADetailOtherMsg'", LinearLayout.class);
    target.rlChapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rlChapter'", RelativeLayout.class);
    // The close text is clickable, but its open counterpart tvOpenOtherMsg below is a plain field;
    // clicks to open go through rlOpenOtherMsg at the end.
    view = Utils.findRequiredView(source, R.id.tv_close_other_msg, "field 'tvCloseOtherMsg' and method 'onViewClicked'");
    target.tvCloseOtherMsg = Utils.castView(view, R.id.tv_close_other_msg, "field 'tvCloseOtherMsg'", TextView.class);
    tvCloseOtherMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenOtherMsg = Utils.findRequiredViewAsType(source, R.id.tv_open_other_msg, "field 'tvOpenOtherMsg'", TextView.class);
    // Sort control: same handler, told apart by its view.
    view = Utils.findRequiredView(source, R.id.tv_answer_sort, "field 'tvAnswerSort' and method 'onViewClicked'");
    target.tvAnswerSort = Utils.castView(view, R.id.tv_answer_sort, "field 'tvAnswerSort'", TextView.class);
    tvAnswerSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.rcvQaAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_answer, "field 'rcvQaAnswer'", RecyclerView.class);
    // Last clickable view; its listener, like the others, is removed in unbind through
    // rlOpenOtherMsgView.
    view = Utils.findRequiredView(source, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg' and method 'onViewClicked'");
    target.rlOpenOtherMsg = Utils.castView(view, R.id.rl_open_other_msg, "field 'rlOpenOtherMsg'", RelativeLayout.class);
    rlOpenOtherMsgView = view;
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
    QADetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails fast at the check above.
    this.target = null;

    target.ivReturn = null;
    target.toolbarTitle = null;
    target.toolbarMore = null;
    target.toolbar = null;
    target.swipeRefresh = null;
    target.ivHead = null;
    target.tvTipFantastic = null;
    target.tvTipFamousTeacher = null;
    target.btnAnswer = null;
    target.tvQaContent = null;
    target.ivSolved = null;
    target.tvQaStatus = null;
    target.tvSubject = null;
    target.tvTime = null;
    target.tvUserMsg = null;
    target.tvAnswerNum = null;
    target.tvDoubtType = null;
    target.rcvChapter = null;
    target.rcvQaRes = null;
    target.tvRelateRes = null;
    target.tvModifyChapter = null;
    target.tvQaAnswer = null;
    target.llRelateRes = null;
    target.llQADetailOtherMsg = null;
    target.rlChapter = null;
    target.tvCloseOtherMsg = null;
    target.tvOpenOtherMsg = null;
    target.tvAnswerSort = null;
    target.tvAnswerNumber = null;
    target.rcvQaAnswer = null;
    target.rlOpenOtherMsg = null;

    // Each listener is detached before its stored reference is dropped; skipping this would leave
    // the views holding the captured activity.
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
    tvRelateResView.setOnClickListener(null);
    tvRelateResView = null;
    tvModifyChapterView.setOnClickListener(null);
    tvModifyChapterView = null;
    tvCloseOtherMsgView.setOnClickListener(null);
    tvCloseOtherMsgView = null;
    tvAnswerSortView.setOnClickListener(null);
    tvAnswerSortView = null;
    rlOpenOtherMsgView.setOnClickListener(null);
    rlOpenOtherMsgView = null;
  }
}
