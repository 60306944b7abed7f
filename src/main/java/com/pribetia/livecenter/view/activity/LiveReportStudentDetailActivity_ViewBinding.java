/*
 * Connects LiveReportStudentDetailActivity's web view, back image and title bar fields to views
 * found by id. Back-button clicks go to its onViewClicked through a listener that drops rapid
 * repeats. The stored back view lets unbind detach that listener after the target's fields are
 * cleared. unbind throws if the bindings were already cleared, so it may run only once per
 * binding.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class LiveReportStudentDetailActivity_ViewBinding implements Unbinder {
  private LiveReportStudentDetailActivity target;

  private View ivBackView;

  @UiThread
  public LiveReportStudentDetailActivity_ViewBinding(LiveReportStudentDetailActivity target) {
    // The activity's decor view is the root searched for each id; a missing id raises an error
    // that names the field from the quoted description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReportStudentDetailActivity_ViewBinding(final LiveReportStudentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_report_student_detail, "field 'mWebView'", ObserveWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReportStudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBack = null;
    target.llTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
