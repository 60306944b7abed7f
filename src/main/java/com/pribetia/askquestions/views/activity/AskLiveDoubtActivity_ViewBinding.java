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
  private AskLiveDoubtActivity target;

  @UiThread
  public AskLiveDoubtActivity_ViewBinding(AskLiveDoubtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskLiveDoubtActivity_ViewBinding(AskLiveDoubtActivity target, View source) {
    this.target = target;

    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar, "field 'cusToolbar'", Toolbar.class);
    target.audioViewAskQuestion = Utils.findRequiredViewAsType(source, R.id.audioView_askQuestion, "field 'audioViewAskQuestion'", AudioView.class);
    target.rvAskQuestionImgList = Utils.findRequiredViewAsType(source, R.id.rv_askQuestion_img_list, "field 'rvAskQuestionImgList'", RecyclerView.class);
    target.etAskQuestionText = Utils.findRequiredViewAsType(source, R.id.et_askQuestion_text, "field 'etAskQuestionText'", EditText.class);
    target.tvAskQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_askQuestion_title, "field 'tvAskQuestionTitle'", TextView.class);
    target.tvAskQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_askQuestion_submit, "field 'tvAskQuestionSubmit'", TextView.class);
    target.tvAskQuestionCancel = Utils.findRequiredViewAsType(source, R.id.tv_askQuestion_cancel, "field 'tvAskQuestionCancel'", TextView.class);
    target.ivQaPickFile = Utils.findRequiredViewAsType(source, R.id.iv_qa_pick_file, "field 'ivQaPickFile'", ImageView.class);
    target.ivQaRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_qa_record_voice, "field 'ivQaRecordVoice'", ImageView.class);
    target.ivQaTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_video, "field 'ivQaTakeVideo'", ImageView.class);
    target.ivQaTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_photo, "field 'ivQaTakePhoto'", ImageView.class);
    target.rlQaStt = Utils.findRequiredViewAsType(source, R.id.rl_qa_stt, "field 'rlQaStt'", RelativeLayout.class);
    target.rlQaPickFile = Utils.findRequiredViewAsType(source, R.id.rl_qa_pick_file, "field 'rlQaPickFile'", RelativeLayout.class);
    target.rlQaTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_photo, "field 'rlQaTakePhoto'", RelativeLayout.class);
    target.rlQaTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_video, "field 'rlQaTakeVideo'", RelativeLayout.class);
    target.rlQaRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_qa_record_voice, "field 'rlQaRecordVoice'", RelativeLayout.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.ivQaStt = Utils.findRequiredViewAsType(source, R.id.iv_qa_stt, "field 'ivQaStt'", ImageView.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskLiveDoubtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusToolbar = null;
    target.audioViewAskQuestion = null;
    target.rvAskQuestionImgList = null;
    target.etAskQuestionText = null;
    target.tvAskQuestionTitle = null;
    target.tvAskQuestionSubmit = null;
    target.tvAskQuestionCancel = null;
    target.ivQaPickFile = null;
    target.ivQaRecordVoice = null;
    target.ivQaTakeVideo = null;
    target.ivQaTakePhoto = null;
    target.rlQaStt = null;
    target.rlQaPickFile = null;
    target.rlQaTakePhoto = null;
    target.rlQaTakeVideo = null;
    target.rlQaRecordVoice = null;
    target.llQaMenu = null;
    target.ivQaStt = null;
    target.nsScroll = null;
  }
}
