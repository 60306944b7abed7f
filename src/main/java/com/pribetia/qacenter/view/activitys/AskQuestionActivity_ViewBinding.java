/*
 * Connects AskQuestionActivity's seventeen annotated view fields to views found under a root view,
 * covering the title bar, text input, media type icons, image list, audio and video areas with
 * their delete buttons, and the subject row. None of these bindings attach click listeners, so
 * unbind only nulls the same seventeen fields. Every lookup throws with the field name in its
 * message if its id is missing or the view has the wrong type.
 */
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

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set first.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view may be any root that contains all seventeen ids; a single missing one stops
   * binding with an exception.
   */
  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleBar'", BztTitleBar.class);
    // The field etAnswerContent is bound to the view with id et_ask_question_text.
    target.etAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etAnswerContent'", EditText.class);
    target.ivAudioType = Utils.findRequiredViewAsType(source, R.id.iv_audio_type, "field 'ivAudioType'", ImageView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.ivPhotoType = Utils.findRequiredViewAsType(source, R.id.iv_photo_type, "field 'ivPhotoType'", ImageView.class);
    // The image list must be a NoActionRecyclerView from the askquestions package, or the type
    // check in the lookup throws.
    target.rcvImgList = Utils.findRequiredViewAsType(source, R.id.rcv_qa_component_img_list, "field 'rcvImgList'", NoActionRecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_qa_component, "field 'audioView'", AudioView.class);
    // The video area is typed only as ViewGroup, so any layout container with this id passes the
    // check.
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout_qa_component, "field 'videoLayout'", ViewGroup.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.tvVideoConverting = Utils.findRequiredViewAsType(source, R.id.tv_video_converting, "field 'tvVideoConverting'", TextView.class);
    target.flAudio = Utils.findRequiredViewAsType(source, R.id.fl_audio, "field 'flAudio'", FrameLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_audio_delete, "field 'ivAudioDelete'", ImageView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.iv_video_delete, "field 'ivVideoDelete'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_name, "field 'tvSubjectName'", TextView.class);
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently nulling fields again, and this.target is cleared
    // before the fields so the guard holds from then on.
    AskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etAnswerContent = null;
    target.ivAudioType = null;
    target.ivVideoType = null;
    target.ivPhotoType = null;
    target.rcvImgList = null;
    target.audioView = null;
    target.videoLayout = null;
    target.ivVideoCover = null;
    target.ivVideoIcon = null;
    target.tvVideoConverting = null;
    target.flAudio = null;
    target.flVideo = null;
    target.ivAudioDelete = null;
    target.ivVideoDelete = null;
    target.tvSubjectName = null;
    target.llSubject = null;
  }
}
