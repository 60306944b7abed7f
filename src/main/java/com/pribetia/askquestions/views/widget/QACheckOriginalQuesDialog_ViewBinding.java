/*
 * Binds the title, close icon, question text and resource list of QACheckOriginalQuesDialog, using
 * the dialog window's decor view as the default search root. Clicks on the close icon are routed
 * to onViewClicked. The close view is also kept in ivCloseView, so that unbind can detach its
 * listener as well as null the fields.
 */
package com.pribetia.askquestions.views.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class QACheckOriginalQuesDialog_ViewBinding implements Unbinder {
  private QACheckOriginalQuesDialog target;

  private View ivCloseView;

  @UiThread
  public QACheckOriginalQuesDialog_ViewBinding(QACheckOriginalQuesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QACheckOriginalQuesDialog_ViewBinding(final QACheckOriginalQuesDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvQuesContent = Utils.findRequiredViewAsType(source, R.id.tv_ques_content, "field 'tvQuesContent'", TextView.class);
    target.rcvQuesRes = Utils.findRequiredViewAsType(source, R.id.rcv_ques_res, "field 'rcvQuesRes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QACheckOriginalQuesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvQuesContent = null;
    target.rcvQuesRes = null;

    // Removing the listener drops the anonymous class's hold on the dialog, which it captured as
    // the final target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
