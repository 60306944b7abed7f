/*
 * Binds OutSideLinkActivity's views: it looks up three views in a source view, stores them in the
 * activity's fields and attaches debounced click listeners that call `onViewClicked`. It keeps its
 * own references to the two clickable views. `unbind` can therefore remove their listeners after
 * clearing the activity fields. Unbinding twice fails.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class OutSideLinkActivity_ViewBinding implements Unbinder {
  private OutSideLinkActivity target;

  private View ivBackView;

  private View llCourseAskQuestionView;

  @UiThread
  public OutSideLinkActivity_ViewBinding(OutSideLinkActivity target) {
    // Uses the window's decor view as the source, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutSideLinkActivity_ViewBinding(final OutSideLinkActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted description when the id is absent from the layout, naming the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommonWebViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_webView_title, "field 'tvCommonWebViewTitle'", TextView.class);
    target.wvCommon = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'wvCommon'", ObserveWebView.class);
    // This view is looked up only to receive clicks, so it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_course_ask_question, "method 'onViewClicked'");
    llCourseAskQuestionView = view;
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
    OutSideLinkActivity target = this.target;
    // `target` is nulled first, so a second call sees null and throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommonWebViewTitle = null;
    target.wvCommon = null;

    // Removing the listeners releases the anonymous classes that hold the final `target` captured
    // in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCourseAskQuestionView.setOnClickListener(null);
    llCourseAskQuestionView = null;
  }
}
