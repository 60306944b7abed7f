/*
 * Binds six child views of AudioView into its fields: the close and play icons, a progress seek
 * bar, the elapsed and total time labels, and a shadow text. unbind then nulls all six fields.
 */
package com.pribetia.askquestions.views.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class AudioView_ViewBinding implements Unbinder {
  private AudioView target;

  @UiThread
  public AudioView_ViewBinding(AudioView target) {
    // The view is its own source, so the lookups search the AudioView's own children; those
    // children must already be inflated when this runs.
    this(target, target);
  }

  @UiThread
  public AudioView_ViewBinding(AudioView target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.sbVoicePlayProgres = Utils.findRequiredViewAsType(source, R.id.sb_voice_play_progres, "field 'sbVoicePlayProgres'", AppCompatSeekBar.class);
    target.tvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time, "field 'tvVoicePlayTime'", TextView.class);
    target.tvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_total_time, "field 'tvVoiceTotalTime'", TextView.class);
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
    target.tvShadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'tvShadow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding holds no reference to the view, and a second unbind throws.
    this.target = null;

    target.ivClose = null;
    target.sbVoicePlayProgres = null;
    target.tvVoicePlayTime = null;
    target.tvVoiceTotalTime = null;
    target.ivVoicePlay = null;
    target.tvShadow = null;
  }
}
