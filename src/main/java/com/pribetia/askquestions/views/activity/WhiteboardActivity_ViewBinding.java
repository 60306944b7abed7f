/*
 * Binds WhiteboardActivity's two view fields: the constructors look up each id under the source
 * view and assign it, failing if it is missing or of the wrong type. unbind nulls both fields and
 * may run only once.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class WhiteboardActivity_ViewBinding implements Unbinder {
  private WhiteboardActivity target;

  @UiThread
  public WhiteboardActivity_ViewBinding(WhiteboardActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteboardActivity_ViewBinding(WhiteboardActivity target, View source) {
    this.target = target;

    target.wvWhiteBoard = Utils.findRequiredViewAsType(source, R.id.wv_whiteboard, "field 'wvWhiteBoard'", ObserveWebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteboardActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWhiteBoard = null;
    target.loading = null;
  }
}
