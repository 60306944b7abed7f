/*
 * Assigns BaseLiveShareDialog's copy-link, share and cancel views from a view tree, and unbind
 * sets them back to null. The one-argument constructor searches the dialog window's decor view, so
 * the layout must already be set on the dialog. Every view is looked up as required, so a missing
 * id or a wrong view type fails during binding.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

/**
 * Binds BaseLiveShareDialog's views by id.
 */
public class BaseLiveShareDialog_ViewBinding implements Unbinder {
  private BaseLiveShareDialog target;

  @UiThread
  public BaseLiveShareDialog_ViewBinding(BaseLiveShareDialog target) {
    // Uses the dialog's own window as the search root; the two-argument constructor can take any
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLiveShareDialog_ViewBinding(BaseLiveShareDialog target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a failed binding points to the view that is
    // missing.
    target.llCopyLink = Utils.findRequiredViewAsType(source, R.id.ll_copy_link, "field 'llCopyLink'", LinearLayout.class);
    target.llShareWx = Utils.findRequiredViewAsType(source, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
    target.llShareTimeline = Utils.findRequiredViewAsType(source, R.id.ll_share_timeline, "field 'llShareTimeline'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.llCopyLink = null;
    target.llShareWx = null;
    target.llShareTimeline = null;
    target.tvCancel = null;
  }
}
