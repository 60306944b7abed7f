/*
 * Binds the web view, loading indicator and title bar of InteractionCourseActivity by id and
 * releases them in unbind. The web view is looked up as ObserveWebView and the indicator as
 * LVCircularJump, so the layout must declare those exact types or the type check throws.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

public class InteractionCourseActivity_ViewBinding implements Unbinder {
  private InteractionCourseActivity target;

  @UiThread
  public InteractionCourseActivity_ViewBinding(InteractionCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionCourseActivity_ViewBinding(InteractionCourseActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_dialog, "field 'mWebView'", ObserveWebView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoading'", LVCircularJump.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; target was cleared
    // first, so a repeated call fails at the check.
    target.mWebView = null;
    target.lvLoading = null;
    target.llTitle = null;
  }
}
