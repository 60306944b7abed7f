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
 * Lets ButterKnife 8.8.1, which looks for VideoDownloadDefinitionActivity_ViewBinding, reach the old-format
 * VideoDownloadDefinitionActivity$$ViewBinder that binds this activity's views.
 */
public class VideoDownloadDefinitionActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  @UiThread
  public VideoDownloadDefinitionActivity_ViewBinding(VideoDownloadDefinitionActivity target) {
    // The window's decor view is the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownloadDefinitionActivity_ViewBinding(VideoDownloadDefinitionActivity target, View source) {
    // Binding happens in the constructor, so the views are set once this object exists.
    unbinder = new VideoDownloadDefinitionActivity$$ViewBinder<VideoDownloadDefinitionActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    // Delegates to the Unbinder returned by bind.
    unbinder.unbind();
  }
}
