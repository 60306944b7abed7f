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

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar, "field 'cusToolbar'", Toolbar.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.ivChooseSubject = Utils.findRequiredViewAsType(source, R.id.iv_choose_subject, "field 'ivChooseSubject'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_question_txt, "field 'etQuestionTxt'", EditText.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvImgList'", RecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.m_audio, "field 'audioView'", AudioView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_stt, "field 'ivSTT'", ImageView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_take_video, "field 'rlTakeVideo'", RelativeLayout.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.iv_pick_file, "field 'ivPickFile'", ImageView.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rl_pick_file, "field 'rlPickFile'", RelativeLayout.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_record_voice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_record_voice, "field 'ivRecordVoice'", ImageView.class);
    target.tvRelativeResource = Utils.findRequiredViewAsType(source, R.id.tv_relative_resource, "field 'tvRelativeResource'", TextView.class);
    target.llRelativeResource = Utils.findRequiredViewAsType(source, R.id.ll_relative_resource, "field 'llRelativeResource'", LinearLayout.class);
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.rlChapterAdd = Utils.findRequiredViewAsType(source, R.id.rl_chapter_add, "field 'rlChapterAdd'", RelativeLayout.class);
    target.llFirstItem = Utils.findRequiredViewAsType(source, R.id.ll_first_item, "field 'llFirstItem'", LinearLayout.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectChoose = Utils.findRequiredViewAsType(source, R.id.tv_subject_choose, "field 'tvSubjectChoose'", TextView.class);
    target.ivChooseChapter = Utils.findRequiredViewAsType(source, R.id.iv_choose_chapter, "field 'ivChooseChapter'", ImageView.class);
    target.llSecondItem = Utils.findRequiredViewAsType(source, R.id.ll_second_item, "field 'llSecondItem'", LinearLayout.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.tvChapterChoose = Utils.findRequiredViewAsType(source, R.id.tv_chapter_choose, "field 'tvChapterChoose'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusToolbar = null;
    target.llQaMenu = null;
    target.ivChooseSubject = null;
    target.rlContent = null;
    target.etQuestionTxt = null;
    target.rvImgList = null;
    target.audioView = null;
    target.llBottom = null;
    target.ivSTT = null;
    target.rlTakePhoto = null;
    target.ivTakePhoto = null;
    target.ivTakeVideo = null;
    target.rlTakeVideo = null;
    target.ivPickFile = null;
    target.rlPickFile = null;
    target.rlRecordVoice = null;
    target.ivRecordVoice = null;
    target.tvRelativeResource = null;
    target.llRelativeResource = null;
    target.rvChapterList = null;
    target.rlChapterAdd = null;
    target.llFirstItem = null;
    target.tvSubjectName = null;
    target.tvSubjectChoose = null;
    target.ivChooseChapter = null;
    target.llSecondItem = null;
    target.tvChapterName = null;
    target.tvChapterChoose = null;
    target.tvSubmit = null;
    target.tvCancel = null;
    target.nsScroll = null;
  }
}
