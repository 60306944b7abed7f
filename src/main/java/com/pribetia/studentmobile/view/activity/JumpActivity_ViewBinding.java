/*
 * Binds the single loading indicator of JumpActivity, looked up by id as LVCircularJump, and
 * clears it on unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

public class JumpActivity_ViewBinding implements Unbinder {
  private JumpActivity target;

  @UiThread
  public JumpActivity_ViewBinding(JumpActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpActivity_ViewBinding(JumpActivity target, View source) {
    this.target = target;

    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpActivity target = this.target;
    // A null target means unbind already ran, so calling it twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLoading = null;
  }
}
