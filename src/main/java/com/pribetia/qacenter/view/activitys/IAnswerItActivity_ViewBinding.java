package com.pribetia.qacenter.view.activitys;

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
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class IAnswerItActivity_ViewBinding implements Unbinder {
  private IAnswerItActivity target;

  @UiThread
  public IAnswerItActivity_ViewBinding(IAnswerItActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IAnswerItActivity_ViewBinding(final IAnswerItActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", BztTitleBar.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvCheckOriginal = Utils.findRequiredViewAsType(source, R.id.tv_check_original, "field 'tvCheckOriginal'", TextView.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioView'", AudioView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.ivAudioType = Utils.findRequiredViewAsType(source, R.id.iv_audio_type, "field 'ivAudioType'", ImageView.class);
    target.ivPhotoType = Utils.findRequiredViewAsType(source, R.id.iv_photo_type, "field 'ivPhotoType'", ImageView.class);
    target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_audio_delete, "field 'ivAudioDelete'", ImageView.class);
    target.etAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_answer_content, "field 'etAnswerContent'", EditText.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IAnswerItActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvQuestionContent = null;
    target.tvCheckOriginal = null;
    target.rcvImgList = null;
    target.audioView = null;
    target.flAudio = null;
    target.videoLayout = null;
    target.flVideo = null;
    target.ivVideoDelete = null;
    target.ivVideoType = null;
    target.ivAudioType = null;
    target.ivPhotoType = null;
    target.ivAudioDelete = null;
    target.etAnswerContent = null;
    target.ivVideoCover = null;
    target.ivVideoIcon = null;
    target.tvVideoConverting = null;
  }
}
