/*
 * Assigns CommonInputDialog's etContent, tvSend and rlRoot fields from a view tree, and unbind
 * sets them to null. The constructor without a root searches the dialog window's decor view, so
 * the dialog's layout must be in place before binding.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds CommonInputDialog's views by id.
 */
public class CommonInputDialog_ViewBinding implements Unbinder {
  private CommonInputDialog target;

  @UiThread
  public CommonInputDialog_ViewBinding(CommonInputDialog target) {
    // The decor view is the root searched for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonInputDialog_ViewBinding(CommonInputDialog target, View source) {
    this.target = target;

    // The lookup is required and typed, so an id missing from the layout, or one bound to a
    // different view class, fails here.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the dialog's fields are null; a second call throws.
    this.target = null;

    target.etContent = null;
    target.tvSend = null;
    target.rlRoot = null;
  }
}
