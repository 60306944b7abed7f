/*
 * Connects AskQuestionActivity's view fields to the views in its layout, looked up by resource id
 * under a root view, and clears them again on unbind. Each field is checked for type at bind time,
 * so a missing or mismatched view fails then instead of later.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.livecenter.R;
import com.pribetia.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    // Kept so that unbind can find and clear the same activity's fields.
    this.target = target;

    // Throws IllegalStateException if no view with this id exists or it is not of the given type.
    // The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", BztTitleBar.class);
    target.etAskQuestionText = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etAskQuestionText'", EditText.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_qa_component_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    // Bound as a plain View, so no cast is checked for this field.
    target.videoMask = Utils.findRequiredView(source, R.id.video_mask, "field 'videoMask'");
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_qa_component, "field 'audioView'", AudioView.class);
    target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_audio_delete, "field 'ivAudioDelete'", ImageView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.ivPhotoType = Utils.findRequiredViewAsType(source, R.id.iv_photo_type, "field 'ivPhotoType'", ImageView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.ivAudioType = Utils.findRequiredViewAsType(source, R.id.iv_audio_type, "field 'ivAudioType'", ImageView.class);
    // Bound as a ViewGroup, so any container type in the layout passes the check.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_qa_component, "field 'videoLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling every field stops the activity from keeping references to its views after unbinding.
    target.titleBar = null;
    target.etAskQuestionText = null;
    target.rcvImgList = null;
    target.ivVideoCover = null;
    target.videoMask = null;
    target.ivVideoIcon = null;
    target.tvVideoConverting = null;
    target.ivVideoDelete = null;
    target.flVideo = null;
    target.audioView = null;
    target.ivAudioDelete = null;
    target.flAudio = null;
    target.ivPhotoType = null;
    target.ivVideoType = null;
    target.ivAudioType = null;
    target.videoLayout = null;
  }
}
