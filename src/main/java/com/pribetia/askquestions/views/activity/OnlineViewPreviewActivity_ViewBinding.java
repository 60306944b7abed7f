/*
 * Binds the video player view of an OnlineViewPreviewActivity from the window's decor view and
 * releases it on unbind. The player is looked up by a literal id, so if the resource table assigns
 * a different value the lookup throws when binding.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

public class OnlineViewPreviewActivity_ViewBinding implements Unbinder {
  private OnlineViewPreviewActivity target;

  @UiThread
  public OnlineViewPreviewActivity_ViewBinding(OnlineViewPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineViewPreviewActivity_ViewBinding(OnlineViewPreviewActivity target, View source) {
    this.target = target;

    // 2131493644 = R.id.player (fixed by res/values/public.xml)
    target.player = Utils.findRequiredViewAsType(source, 2131493644, "field 'player'", EasyVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineViewPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds nothing, and a second unbind throws IllegalStateException.
    this.target = null;

    target.player = null;
  }
}
