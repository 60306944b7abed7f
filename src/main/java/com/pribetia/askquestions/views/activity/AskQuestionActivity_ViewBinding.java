/*
 * Wires the views of the ask-question screen, including subject and chapter pickers, media buttons
 * and layout sections, into fields of an AskQuestionActivity, and clears them again on unbind. The
 * two-argument constructor finds each of the thirty-one views by id inside a given source view and
 * assigns it to its field. The one-argument constructor passes the activity window's decor view as
 * that source. unbind may be called once after binding; it detaches the activity and then nulls
 * the same thirty-one fields.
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

public class AskQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Its null state marks a binding that has already been
   * cleared.
   */
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Lookups search the window's decor view, so the activity's layout must already be set.
    // Otherwise the first required lookup throws and no later field is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    // Several ids here, such as tv_ask_question_cancel, et_ask_question_text and ll_qa_menu, also
    // appear in the live-doubt binding. Both screens' layouts therefore have to provide them.
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // the view has another class. Fields assigned before a failing lookup stay set.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_submit, "field 'tvSubmit'", TextView.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_ask_question_text, "field 'etQuestionTxt'", EditText.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_name, "field 'tvSubjectName'", TextView.class);
    target.ivChooseSubject = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_choose_subject, "field 'ivChooseSubject'", ImageView.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_chapter_name, "field 'tvChapterName'", TextView.class);
    target.ivChooseChapter = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_choose_chapter, "field 'ivChooseChapter'", ImageView.class);
    target.tvRelativeResource = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_relative_resource, "field 'tvRelativeResource'", TextView.class);
    target.llRelativeResource = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_relative_resource, "field 'llRelativeResource'", LinearLayout.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_img_list, "field 'rvImgList'", RecyclerView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audio_view_ask_question, "field 'audioView'", AudioView.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_qa_record_voice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_qa_record_voice, "field 'ivRecordVoice'", ImageView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_qa_take_video, "field 'rlTakeVideo'", RelativeLayout.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_qa_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rl_qa_pick_file, "field 'rlPickFile'", RelativeLayout.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.iv_qa_pick_file, "field 'ivPickFile'", ImageView.class);
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_qa_stt, "field 'ivSTT'", ImageView.class);
    // A RecyclerView is expected here and a RelativeLayout for rl_chapter_add. Changing either
    // view's type in the layout without changing the class argument makes binding throw.
    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rv_ask_question_chapter_list, "field 'rvChapterList'", RecyclerView.class);
    target.rlChapterAdd = Utils.findRequiredViewAsType(source, R.id.rl_chapter_add, "field 'rlChapterAdd'", RelativeLayout.class);
    target.tvChapterChoose = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_chapter_choose, "field 'tvChapterChoose'", TextView.class);
    target.tvSubjectChoose = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_subject_choose, "field 'tvSubjectChoose'", TextView.class);
    target.cusToolbar = Utils.findRequiredViewAsType(source, R.id.cus_toolbar, "field 'cusToolbar'", Toolbar.class);
    target.nsScroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'nsScroll'", NestedScrollView.class);
    // These four layout sections are bound like any other view. A layout that lacks one of them
    // cannot be bound at all.
    target.llFirstItem = Utils.findRequiredViewAsType(source, R.id.ll_first_item, "field 'llFirstItem'", LinearLayout.class);
    target.llSecondItem = Utils.findRequiredViewAsType(source, R.id.ll_second_item, "field 'llSecondItem'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field first lets the check on the next line reject any
    // repeat call.
    AskQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field list mirrors the constructor's assignments one for one. A field added to the
    // constructor needs a matching null here or the activity keeps holding that view.
    target.tvCancel = null;
    target.tvSubmit = null;
    target.etQuestionTxt = null;
    target.tvSubjectName = null;
    target.ivChooseSubject = null;
    target.tvChapterName = null;
    target.ivChooseChapter = null;
    target.tvRelativeResource = null;
    target.llRelativeResource = null;
    target.rvImgList = null;
    target.audioView = null;
    target.llQaMenu = null;
    target.rlRecordVoice = null;
    target.ivRecordVoice = null;
    target.rlTakePhoto = null;
    target.ivTakePhoto = null;
    target.rlTakeVideo = null;
    target.ivTakeVideo = null;
    target.rlPickFile = null;
    target.ivPickFile = null;
    target.ivSTT = null;
    target.rvChapterList = null;
    target.rlChapterAdd = null;
    target.tvChapterChoose = null;
    target.tvSubjectChoose = null;
    target.cusToolbar = null;
    target.nsScroll = null;
    target.llFirstItem = null;
    target.llSecondItem = null;
    target.llBottom = null;
    target.rlContent = null;
  }
}
