package com.pribetia.qacenter.view.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.view.widgets.audio.AudioView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.bar_ask_question, "field 'titleBar'", BztTitleBar.class);
    target.etAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etAnswerContent'", EditText.class);
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcl_ask_question_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.ask_question_fl_block_attachments, "field 'videoLayout'", ViewGroup.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.ask_question_iv_block_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.ask_question_tv_block_video_converting, "field 'tvVideoConverting'", TextView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.ask_question_iv_block_delete, "field 'ivVideoDelete'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.ask_question_iv_block_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.ask_question_iv_block_delete_for_audio, "field 'ivAudioDelete'", ImageView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.ask_question_fl_block_for_audio, "field 'flAudio'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.ask_question_fl_block_for_video, "field 'flVideo'", FrameLayout.class);
    target.ivAudioType = Utils.findRequiredViewAsType(source, R.id.ask_question_ll_type_audio, "field 'ivAudioType'", ImageView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.ask_question_ll_type_video, "field 'ivVideoType'", ImageView.class);
    target.ivPhotoType = Utils.findRequiredViewAsType(source, R.id.ask_question_ll_type_photo, "field 'ivPhotoType'", ImageView.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ask_question_ll_subject, "field 'llSubject'", LinearLayout.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_name, "field 'tvSubjectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etAnswerContent = null;
    target.rcvImgList = null;
    target.videoLayout = null;
    target.ivVideoCover = null;
    target.tvVideoConverting = null;
    target.ivVideoDelete = null;
    target.ivVideoIcon = null;
    target.audioView = null;
    target.ivAudioDelete = null;
    target.flAudio = null;
    target.flVideo = null;
    target.ivAudioType = null;
    target.ivVideoType = null;
    target.ivPhotoType = null;
    target.llSubject = null;
    target.tvSubjectName = null;
  }
}
