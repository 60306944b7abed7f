/*
 * Binds the answer list, the swipe-refresh layout and the question-count text of
 * QAMyAnswerFragment from the supplied root view, and releases all three fields on unbind.
 */
package com.pribetia.askquestions.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class QAMyAnswerFragment_ViewBinding implements Unbinder {
  private QAMyAnswerFragment target;

  @UiThread
  public QAMyAnswerFragment_ViewBinding(QAMyAnswerFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent from source or the view there has a different
    // type.
    target.rcvQaMyAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_my_answer, "field 'rcvQaMyAnswer'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_ques_num, "field 'tvQuesNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAMyAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes unbind one-shot: a second call throws
    // IllegalStateException.
    this.target = null;

    target.rcvQaMyAnswer = null;
    target.swipeRefresh = null;
    target.tvQuesNum = null;
  }
}
