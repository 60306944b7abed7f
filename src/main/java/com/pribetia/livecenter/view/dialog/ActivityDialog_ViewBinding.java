/*
 * Assigns ActivityDialog's ivBg and ivClose fields by looking up their ids in a view tree, and
 * unbind sets those fields back to null. The one-argument constructor searches the dialog window's
 * decor view, so the dialog's content must already be set when it runs.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds ActivityDialog's views by id.
 */
public class ActivityDialog_ViewBinding implements Unbinder {
  private ActivityDialog target;

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target) {
    // Delegates to the two-argument form with the dialog's window decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDialog target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivClose = null;
  }
}
