/*
 * ButterKnife binder that finds page B's top container in a view tree, stores it in the page's
 * field, and sets the field to null on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.kk.taurus.avplayer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.avplayer.R;

/**
 * Binds ShareAnimationActivityB's top container, the view the shared player is moved into.
 */
public class ShareAnimationActivityB_ViewBinding implements Unbinder {
  private ShareAnimationActivityB target;

  @UiThread
  public ShareAnimationActivityB_ViewBinding(ShareAnimationActivityB target) {
    // Searching the whole window lets the lookup find the container anywhere in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAnimationActivityB_ViewBinding(ShareAnimationActivityB target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout; the
    // quoted field name appears in that error.
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.share_animation_b_top_container, "field 'mTopContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAnimationActivityB target = this.target;
    // The target is cleared on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopContainer = null;
  }
}
