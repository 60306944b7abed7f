/*
 * Looks up three views of an AudioPlayActivity in a view tree and writes them into the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the tree. unbind may run only once; a second call finds no stored activity and
 * throws.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.views.widget.AudioView;
import com.pribetia.livecenter.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private AudioPlayActivity target;

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.style.LiveAppTheme, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAudioView = Utils.findRequiredViewAsType(source, com.pribetia.askquestions.R.style.ThemeOverlay_AppCompat_Dark_ActionBar, "field 'mAudioView'", AudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mAudioView = null;
  }
}
