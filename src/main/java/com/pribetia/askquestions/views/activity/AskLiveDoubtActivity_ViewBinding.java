/*
 * Wires the views of the live-doubt screen into fields of an AskLiveDoubtActivity, and later
 * clears them again. The two-argument constructor looks up each view by its layout id inside a
 * source view and stores it in the matching activity field. The one-argument constructor uses the
 * window's decor view as that source. unbind nulls the same nineteen fields, so binding comes
 * first and unbind may run only once for each binding object.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.AudioView;

public class AskLiveDoubtActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null on unbind, and that null is how a
   * repeated unbind call is detected.
   */
  private AskLiveDoubtActivity target;

  @UiThread
  public AskLiveDoubtActivity_ViewBinding(AskLiveDoubtActivity target) {
    // The decor view covers the whole window, but it only holds these views once the activity's
    // content view is set. Binding before then makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskLiveDoubtActivity_ViewBinding(AskLiveDoubtActivity target, View source) {
    // Every lookup is required. Utils.findRequiredViewAsType throws IllegalStateException, naming
    // the quoted field, when the id is not found under source or the view has a different class. A
    // failure part way through leaves the fields already assigned set and the rest untouched.
    this.target = target;

    // The class passed to each lookup must match the view's class in the layout. For example,
    // tv_ask_question_cancel must be a TextView or this call throws.
    target.tvAskQuestionCancel = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_cancel, "field 'tvAskQuestionCancel'", TextView.class);
    target.tvAskQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_title, "field 'tvAskQuestionTitle'", TextView.class);
    target.tvAskQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_submit, "field 'tvAskQuestionSubmit'", TextView.class);
    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar, "field 'cusToolbar'", Toolbar.class);
    target.etAskQuestionText = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etAskQuestionText'", EditText.class);
    target.audioViewAskQuestion = Utils.findRequiredViewAsType(source, R.id.audio_view_ask_question, "field 'audioViewAskQuestion'", AudioView.class);
    target.rvAskQuestionImgList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_img_list, "field 'rvAskQuestionImgList'", RecyclerView.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", NestedScrollView.class);
    target.ivQaStt = Utils.findRequiredViewAsType(source, R.id.iv_qa_stt, "field 'ivQaStt'", ImageView.class);
    target.rlQaStt = Utils.findRequiredViewAsType(source, R.id.rl_qa_stt, "field 'rlQaStt'", RelativeLayout.class);
    target.ivQaRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_qa_record_voice, "field 'ivQaRecordVoice'", ImageView.class);
    target.rlQaRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_qa_record_voice, "field 'rlQaRecordVoice'", RelativeLayout.class);
    target.ivQaTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_photo, "field 'ivQaTakePhoto'", ImageView.class);
    target.rlQaTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_photo, "field 'rlQaTakePhoto'", RelativeLayout.class);
    target.ivQaTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_video, "field 'ivQaTakeVideo'", ImageView.class);
    target.rlQaTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_video, "field 'rlQaTakeVideo'", RelativeLayout.class);
    target.ivQaPickFile = Utils.findRequiredViewAsType(source, R.id.iv_qa_pick_file, "field 'ivQaPickFile'", ImageView.class);
    target.rlQaPickFile = Utils.findRequiredViewAsType(source, R.id.rl_qa_pick_file, "field 'rlQaPickFile'", RelativeLayout.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any view is touched. A second call
    // therefore sees null and throws instead of clearing again.
    AskLiveDoubtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity keeps no reference to these views after unbind. Code
    // that reads them afterwards gets null.
    target.tvAskQuestionCancel = null;
    target.tvAskQuestionTitle = null;
    target.tvAskQuestionSubmit = null;
    target.cusToolbar = null;
    target.etAskQuestionText = null;
    target.audioViewAskQuestion = null;
    target.rvAskQuestionImgList = null;
    target.nsScroll = null;
    target.ivQaStt = null;
    target.rlQaStt = null;
    target.ivQaRecordVoice = null;
    target.rlQaRecordVoice = null;
    target.ivQaTakePhoto = null;
    target.rlQaTakePhoto = null;
    target.ivQaTakeVideo = null;
    target.rlQaTakeVideo = null;
    target.ivQaPickFile = null;
    target.rlQaPickFile = null;
    target.llQaMenu = null;
  }
}
