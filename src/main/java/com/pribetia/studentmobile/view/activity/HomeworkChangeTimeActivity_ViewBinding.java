/*
 * Binds the back layout of HomeworkChangeTimeActivity from its view tree and clears it again on
 * unbind; binding must happen after the layout is set, because the lookup throws on a missing id.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class HomeworkChangeTimeActivity_ViewBinding implements Unbinder {
  private HomeworkChangeTimeActivity target;

  @UiThread
  public HomeworkChangeTimeActivity_ViewBinding(HomeworkChangeTimeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkChangeTimeActivity_ViewBinding(HomeworkChangeTimeActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_changeTime_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkChangeTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
  }
}
