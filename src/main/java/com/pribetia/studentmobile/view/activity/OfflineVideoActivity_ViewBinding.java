/*
 * Wraps the binder's result: the one-argument constructor binds against the activity's window, and
 * unbind passes straight through to the wrapped Unbinder.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Lets ButterKnife 8.8.1, which looks for OfflineVideoActivity_ViewBinding, reach the old-format
 * OfflineVideoActivity$$ViewBinder that binds this activity's views.
 */
public class OfflineVideoActivity_ViewBinding implements Unbinder {
  /**
   * Result of the $$ViewBinder's bind call; unbind delegates to it.
   */
  private final Unbinder unbinder;

  @UiThread
  public OfflineVideoActivity_ViewBinding(OfflineVideoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineVideoActivity_ViewBinding(OfflineVideoActivity target, View source) {
    unbinder = new OfflineVideoActivity$$ViewBinder<OfflineVideoActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
