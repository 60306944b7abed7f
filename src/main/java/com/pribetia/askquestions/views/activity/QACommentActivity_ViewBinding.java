/*
 * Binds a QACommentActivity to its views. The constructor resolves each required view into an
 * activity field and attaches debounced click listeners to seven views, all routed to the single
 * onViewClicked(View) handler, which receives the clicked view so it can tell them apart. Two of
 * the clickable views also fill activity fields; the other five are looked up only for their
 * listeners and kept just in this binding. unbind nulls every field, then detaches each listener
 * and forgets each stored view; it must run once, after which the activity must not use the
 * fields.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.qacenter.view.widgets.InputView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.livecenter.R;

public class QACommentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private QACommentActivity target;

  /**
   * Each of these seven fields holds one view that received a click listener, so unbind can detach
   * it.
   */
  private View tvCommentView;

  private View tvQaReportView;

  /**
   * From here on the stored views come from click-only lookups, whose error text mentions only
   * onViewClicked.
   */
  private View viewIvClose;

  private View viewLlGood;

  private View viewTvQaDelete;

  private View viewLlLike;

  private View viewTvQaEdit;

  @UiThread
  public QACommentActivity_ViewBinding(QACommentActivity target) {
    // Uses the decor view as the root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QACommentActivity_ViewBinding(final QACommentActivity target, View source) {
    this.target = target;

    View view;
    // A failing lookup throws IllegalStateException naming the field from the quoted string, and
    // the constructor stops there with the earlier fields already assigned.
    target.ivBestAnswer = Utils.findRequiredViewAsType(source, R.style.LiveBaseDialogAnim, "field 'ivBestAnswer'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.style.LiveBlueButtonEnable, "field 'ivClose'", ImageView.class);
    target.ivCommentGood = Utils.findRequiredViewAsType(source, R.style.LiveCheckBox, "field 'ivCommentGood'", ImageView.class);
    target.ivGood = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.MD_ActionButton, "field 'ivGood'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.MD_ActionButton_Text, "field 'ivHead'", ImageView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, com.pribetia.studentmobile.R.style.mCheckboxTheme, "field 'rlBottomBar'", RelativeLayout.class);
    target.mInputView = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.ThemeOverlay_AppCompat_Dialog, "field 'mInputView'", InputView.class);
    target.llGood = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.TextAppearance_AppCompat_Widget_DropDownItem, "field 'llGood'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small, "field 'llLike'", LinearLayout.class);
    target.llSelfModify = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title, "field 'llSelfModify'", LinearLayout.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.Widget_MaterialProgressBar_ProgressBar_Large_NoPadding, "field 'rcvComment'", RecyclerView.class);
    target.rcvQaRes = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.Widget_TabPageIndicator, "field 'rcvQaRes'", NoActionRecyclerView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    // Fetched untyped so the same view can be cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // Passes the clicked view through so onViewClicked can branch on its id; the debouncing base
    // class ignores further clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_good_num, "field 'tvCommentGoodNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvGradeSubject = Utils.findRequiredViewAsType(source, R.id.tv_grade_subject, "field 'tvGradeSubject'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    // Same pattern as tvComment: the report text is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_qa_report, "field 'tvQaReport' and method 'onViewClicked'");
    target.tvQaReport = Utils.castView(view, R.id.tv_qa_report, "field 'tvQaReport'", TextView.class);
    tvQaReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Click-only binding: this view is never assigned to the activity, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the good area reaches the same handler as every other click in this binding.
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onViewClicked'");
    viewLlGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete and, below, edit are wired for clicks but get no activity field, so the handler sees
    // them only through its View argument.
    view = Utils.findRequiredView(source, R.id.tv_qa_delete, "method 'onViewClicked'");
    viewTvQaDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa_edit, "method 'onViewClicked'");
    viewTvQaEdit = view;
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
    QACommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call fails at the check above instead of repeating the
    // work.
    this.target = null;

    target.ivBestAnswer = null;
    target.ivClose = null;
    target.ivCommentGood = null;
    target.ivGood = null;
    target.ivHead = null;
    target.rlBottomBar = null;
    target.mInputView = null;
    target.llGood = null;
    target.llLike = null;
    target.llSelfModify = null;
    target.rcvComment = null;
    target.rcvQaRes = null;
    target.tvAnswerContent = null;
    target.tvComment = null;
    target.tvCommentGoodNum = null;
    target.tvCommentNum = null;
    target.tvGoodNum = null;
    target.tvGradeSubject = null;
    target.tvName = null;
    target.tvOrgName = null;
    target.tvQaReport = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvTitle = null;

    // Detaches each listener before dropping the stored view; within each pair the reference is
    // needed for the call, so the order matters.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvQaReportView.setOnClickListener(null);
    tvQaReportView = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlGood.setOnClickListener(null);
    viewLlGood = null;
    viewTvQaDelete.setOnClickListener(null);
    viewTvQaDelete = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewTvQaEdit.setOnClickListener(null);
    viewTvQaEdit = null;
  }
}
