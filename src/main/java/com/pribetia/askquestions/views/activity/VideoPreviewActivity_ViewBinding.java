/*
 * Binds the player and toolbar of VideoPreviewActivity into its fields and clears both on unbind.
 * By default the views are looked up in the window's decor view. Because the first unbind nulls
 * the target, a second unbind throws.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.VideoPlayer;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    // Both ids must be present in the layout with these view types, or the binding fails here.
    target.player = Utils.findRequiredViewAsType(source, R.id.cp_video_preview, "field 'player'", VideoPlayer.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.toolbar = null;
  }
}
