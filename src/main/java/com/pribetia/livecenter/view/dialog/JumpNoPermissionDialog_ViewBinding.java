/*
 * Assigns JumpNoPermissionDialog's ivClose and tvRelogin fields by id, and unbind sets them back
 * to null. Binding with only the dialog searches its window's decor view, so the content view must
 * already be set.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds JumpNoPermissionDialog's views by id.
 */
public class JumpNoPermissionDialog_ViewBinding implements Unbinder {
  private JumpNoPermissionDialog target;

  @UiThread
  public JumpNoPermissionDialog_ViewBinding(JumpNoPermissionDialog target) {
    // Binding runs against the dialog's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpNoPermissionDialog_ViewBinding(JumpNoPermissionDialog target, View source) {
    this.target = target;

    // Both lookups are required; a missing id fails during binding, not later when the field is
    // used.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvRelogin = Utils.findRequiredViewAsType(source, R.id.tv_relogin, "field 'tvRelogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpNoPermissionDialog target = this.target;
    // target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRelogin = null;
  }
}
