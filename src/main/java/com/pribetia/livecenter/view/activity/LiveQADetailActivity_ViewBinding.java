/*
 * Connects LiveQADetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, fails on any that is missing, and assigns it to the
 * activity. It also keeps the answer button so that unbind can remove its listener. unbind nulls
 * every field and may run only once.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.livecenter.R;
import com.pribetia.widgets.LiveQuestionView;

public class LiveQADetailActivity_ViewBinding implements Unbinder {
  private LiveQADetailActivity target;

  private View tvAnswerItView;

  /**
   * With no explicit root given, views are searched for in the activity window's decor view.
   */
  @UiThread
  public LiveQADetailActivity_ViewBinding(LiveQADetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveQADetailActivity_ViewBinding(final LiveQADetailActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", BztTitleBar.class);
    target.vSplitBlue = Utils.findRequiredView(source, R.id.v_split_blue, "field 'vSplitBlue'");
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.rcvQaAnswer = Utils.findRequiredViewAsType(source, R.id.rcv_qa_answer, "field 'rcvQaAnswer'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The answer button is both a field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_answer_it, "field 'tvAnswerIt' and method 'onViewClicked'");
    target.tvAnswerIt = Utils.castView(view, R.id.tv_answer_it, "field 'tvAnswerIt'", TextView.class);
    tvAnswerItView = view;
    // The debouncing listener keeps rapid repeat taps from firing onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLiveQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mLiveQuestionView'", LiveQuestionView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.tv_user_info_tag_subject, "field 'subject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQADetailActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.vSplitBlue = null;
    target.tvAnswerNumber = null;
    target.rcvQaAnswer = null;
    target.swipeRefresh = null;
    target.tvAnswerIt = null;
    target.mLiveQuestionView = null;
    target.subject = null;

    // The listener is removed so the button no longer calls into the activity.
    tvAnswerItView.setOnClickListener(null);
    tvAnswerItView = null;
  }
}
