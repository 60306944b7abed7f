/*
 * Binds the five child views of AudioView by resource id into its package-visible fields, and
 * unbind clears them again. The constructor fails if any view is missing or has the wrong type,
 * and unbind may run only once.
 */
package com.pribetia.widgets.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class AudioView_ViewBinding implements Unbinder {
  private AudioView target;

  @UiThread
  public AudioView_ViewBinding(AudioView target) {
    // Uses the view itself as the root to search for children.
    this(target, target);
  }

  @UiThread
  public AudioView_ViewBinding(AudioView target, View source) {
    this.target = target;

    // The description string is used in the exception when the id is missing or the view has
    // another type.
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voice_play, "field 'ivVoicePlay'", ImageView.class);
    target.tvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time, "field 'tvVoicePlayTime'", TextView.class);
    target.tvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_total_time, "field 'tvVoiceTotalTime'", TextView.class);
    target.sbVoicePlayProgres = Utils.findRequiredViewAsType(source, R.id.sb_voice_progress, "field 'sbVoicePlayProgres'", AppCompatSeekBar.class);
    target.tvShadow = Utils.findRequiredViewAsType(source, R.id.tv_audio_mask, "field 'tvShadow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioView target = this.target;
    // Clearing target makes a second unbind fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoicePlay = null;
    target.tvVoicePlayTime = null;
    target.tvVoiceTotalTime = null;
    target.sbVoicePlayProgres = null;
    target.tvShadow = null;
  }
}
