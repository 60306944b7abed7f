/*
 * Binds a QADetailActivity's title, send button, back and more icons, web view, input field and
 * comment area, and routes clicks on the send, back and more views to onViewClicked(View). The
 * three clickable views are also kept in this binding so unbind can detach their listeners after
 * nulling the activity fields; unbind throws if run twice.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class QADetailActivity_ViewBinding implements Unbinder {
  private QADetailActivity target;

  /**
   * Kept for unbind only; these three are the same views as the activity's tvSend, ivBack and
   * ivMore fields.
   */
  private View tvSendView;

  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public QADetailActivity_ViewBinding(QADetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QADetailActivity_ViewBinding(final QADetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvQaDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_detail_title, "field 'tvQaDetailTitle'", TextView.class);
    // The send view is found by the tv_send_pop id, not by a name matching the field; that id is
    // what the layout must contain.
    view = Utils.findRequiredView(source, R.id.tv_send_pop, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send_pop, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // All three listeners pass the clicked view, so onViewClicked tells send, back and more apart
    // by the view it receives; debouncing ignores repeat clicks until the main thread re-enables
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view must be an ObserveWebView or the class check throws.
    target.wvQaDetail = Utils.findRequiredViewAsType(source, R.id.wv_qa_detail, "field 'wvQaDetail'", ObserveWebView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QADetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws at the check above.
    this.target = null;

    target.tvQaDetailTitle = null;
    target.tvSend = null;
    target.ivBack = null;
    target.ivMore = null;
    target.wvQaDetail = null;
    target.etContent = null;
    target.llComment = null;

    // Removing each listener frees the captured activity from the view.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
