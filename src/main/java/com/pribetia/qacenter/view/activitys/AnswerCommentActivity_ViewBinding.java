/*
 * Connects AnswerCommentActivity's annotated fields to views found under a root view and sends
 * clicks on the close, comment and like views to its onViewClicked. The one-argument constructor
 * uses the window's decor view as the root, so it must run after setContentView. Each lookup
 * throws with the field name in its message if the id is missing or the view has the wrong type.
 * unbind nulls every bound field and removes the three click listeners, and a second call throws.
 */
package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.InputView;
import com.pribetia.qacenter.view.widgets.QuestionView;

public class AnswerCommentActivity_ViewBinding implements Unbinder {
  private AnswerCommentActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View ivCloseView;
  private View tvCommentView;
  private View tvGoodCountView;

  @UiThread
  public AnswerCommentActivity_ViewBinding(AnswerCommentActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCommentActivity_ViewBinding(final AnswerCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on close or like
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", QuestionView.class);
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.m_input_view, "field 'mInputView'", InputView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_good_count, "field 'tvGoodCount' and method 'onViewClicked'");
    target.tvGoodCount = Utils.castView(view, R.id.tv_bottom_good_count, "field 'tvGoodCount'", TextView.class);
    tvGoodCountView = view;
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
    AnswerCommentActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.questionView = null;
    target.rcvComment = null;
    target.tvComment = null;
    target.mInputView = null;
    target.llBottomBar = null;
    target.tvGoodCount = null;

    // Removing the listeners breaks the views' references to the anonymous listeners, which
    // capture the target activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvGoodCountView.setOnClickListener(null);
    tvGoodCountView = null;
  }
}
