/*
 * Assigns CourseDetailActivity's title, back area, question area, WebView and shadow view from
 * layout ids, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view; the other accepts any root view.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.course_detail_back, "field 'rlBack'", RelativeLayout.class);
    target.solveQuestion = Utils.findRequiredViewAsType(source, R.id.solve_question, "field 'solveQuestion'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.course_webView, "field 'webView'", WebView.class);
    // findRequiredView performs no type cast, so the shadow field takes whatever View is found
    // under this id; only its presence is required.
    target.shadowBackground = Utils.findRequiredView(source, R.id.shadow_background, "field 'shadowBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rlBack = null;
    target.solveQuestion = null;
    target.webView = null;
    target.shadowBackground = null;
  }
}
