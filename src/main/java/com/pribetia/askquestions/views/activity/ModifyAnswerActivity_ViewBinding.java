/*
 * Connects a ModifyAnswerActivity to its layout. The constructor finds each required view by id,
 * checks its class and writes it into the activity's fields, and wires one click handler on the
 * view-original-question text. unbind reverses this by nulling every field and detaching that
 * listener, so the activity must not touch these views afterwards. Between the two calls the
 * binding keeps the activity and the clickable view in its own fields, and unbind throws if it
 * runs a second time.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.widget.AudioView;

public class ModifyAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private ModifyAnswerActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after it has
   * nulled the activity's reference.
   */
  private View tvCheckOriginalQuesView;

  @UiThread
  public ModifyAnswerActivity_ViewBinding(ModifyAnswerActivity target) {
    // Binds against the window's decor view, so setContentView must already have run, otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAnswerActivity_ViewBinding(final ModifyAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is missing from the tree
    // or the view is not the expected class; the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llOriginalQues = Utils.findRequiredViewAsType(source, R.id.ll_original_ques, "field 'llOriginalQues'", LinearLayout.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rvImgList'", RecyclerView.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_question_txt, "field 'etQuestionTxt'", EditText.class);
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_STT, "field 'ivSTT'", ImageView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rlTakePhoto'", RelativeLayout.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rl_take_video, "field 'rlTakeVideo'", RelativeLayout.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_record_voice, "field 'ivRecordVoice'", ImageView.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rl_record_voice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.ivWhiteboard = Utils.findRequiredViewAsType(source, R.id.iv_whiteboard, "field 'ivWhiteboard'", ImageView.class);
    target.rlWhiteboard = Utils.findRequiredViewAsType(source, R.id.rl_whiteboard, "field 'rlWhiteboard'", RelativeLayout.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.iv_pick_file, "field 'ivPickFile'", ImageView.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rl_pick_file, "field 'rlPickFile'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvOriginalQuesContent = Utils.findRequiredViewAsType(source, R.id.tv_original_ques_content, "field 'tvOriginalQuesContent'", TextView.class);
    // Found first as a plain View because the same view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_check_original_ques, "field 'tvCheckOriginalQues' and method 'onViewClicked'");
    target.tvCheckOriginalQues = Utils.castView(view, R.id.tv_check_original_ques, "field 'tvCheckOriginalQues'", TextView.class);
    tvCheckOriginalQuesView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.audioView = Utils.findRequiredViewAsType(source, R.id.av_quiz_audio, "field 'audioView'", AudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before the fields makes any later unbind call fail fast
    // instead of nulling fields twice.
    this.target = null;

    target.tvTitle = null;
    target.llOriginalQues = null;
    target.rvImgList = null;
    target.llQaMenu = null;
    target.etQuestionTxt = null;
    target.ivSTT = null;
    target.ivTakePhoto = null;
    target.rlTakePhoto = null;
    target.ivTakeVideo = null;
    target.rlTakeVideo = null;
    target.ivRecordVoice = null;
    target.rlRecordVoice = null;
    target.ivWhiteboard = null;
    target.rlWhiteboard = null;
    target.ivPickFile = null;
    target.rlPickFile = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvOriginalQuesContent = null;
    target.tvCheckOriginalQues = null;
    target.audioView = null;

    // Detaching the listener drops the anonymous listener's captured activity from the view.
    tvCheckOriginalQuesView.setOnClickListener(null);
    tvCheckOriginalQuesView = null;
  }
}
