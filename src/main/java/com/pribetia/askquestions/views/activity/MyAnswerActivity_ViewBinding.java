/*
 * Connects a MyAnswerActivity to its layout in the constructor and disconnects it in unbind. Each
 * required view is looked up by id, checked against its expected class and assigned to the
 * matching activity field. The view-original-question text also gets a debounced click handler
 * that calls onViewClicked with no argument. unbind nulls all those fields and removes that
 * handler, and a second unbind throws because the stored activity is already null.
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

public class MyAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; its null state is the only guard against
   * unbinding twice.
   */
  private MyAnswerActivity target;

  /**
   * Separate handle on the clickable view so unbind can still reach it after the activity's
   * tvCheckOriginalQues field is nulled.
   */
  private View tvCheckOriginalQuesView;

  @UiThread
  public MyAnswerActivity_ViewBinding(MyAnswerActivity target) {
    // Delegates with the decor view as the search root, which requires the content view to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAnswerActivity_ViewBinding(final MyAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.llOriginalQues = Utils.findRequiredViewAsType(source, R.id.ll_original_ques, "field 'llOriginalQues'", LinearLayout.class);
    // Untyped lookup because the same view is needed both for the cast into the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_check_original_ques, "field 'tvCheckOriginalQues' and method 'onViewClicked'");
    target.tvCheckOriginalQues = Utils.castView(view, R.id.tv_check_original_ques, "field 'tvCheckOriginalQues'", TextView.class);
    tvCheckOriginalQuesView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so two taps
    // within one frame call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvOriginalQuesContent = Utils.findRequiredViewAsType(source, R.id.tv_original_ques_content, "field 'tvOriginalQuesContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // A missing id or a view of another class makes the constructor stop with
    // IllegalStateException naming the field from the quoted string; fields assigned before it
    // stay set.
    target.ivSTT = Utils.findRequiredViewAsType(source, R.id.iv_stt, "field 'ivSTT'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etQuestionTxt = Utils.findRequiredViewAsType(source, R.id.et_question_txt, "field 'etQuestionTxt'", EditText.class);
    target.rlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rlTakePhoto, "field 'rlTakePhoto'", RelativeLayout.class);
    target.rlTakeVideo = Utils.findRequiredViewAsType(source, R.id.rlTakeVideo, "field 'rlTakeVideo'", RelativeLayout.class);
    target.rlRecordVoice = Utils.findRequiredViewAsType(source, R.id.rlRecordVoice, "field 'rlRecordVoice'", RelativeLayout.class);
    target.rlPickFile = Utils.findRequiredViewAsType(source, R.id.rlPickFile, "field 'rlPickFile'", RelativeLayout.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.ivTakeVideo, "field 'ivTakeVideo'", ImageView.class);
    target.ivRecordVoice = Utils.findRequiredViewAsType(source, R.id.ivRecordVoice, "field 'ivRecordVoice'", ImageView.class);
    target.ivPickFile = Utils.findRequiredViewAsType(source, R.id.ivPickFile, "field 'ivPickFile'", ImageView.class);
    target.llQaMenu = Utils.findRequiredViewAsType(source, R.id.ll_qa_menu, "field 'llQaMenu'", LinearLayout.class);
    target.llTipLabel = Utils.findRequiredViewAsType(source, R.id.ll_tip_label, "field 'llTipLabel'", LinearLayout.class);
    target.tvTipLabel = Utils.findRequiredViewAsType(source, R.id.tv_tip_label, "field 'tvTipLabel'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.rlWhiteboard = Utils.findRequiredViewAsType(source, R.id.rlWhiteboard, "field 'rlWhiteboard'", RelativeLayout.class);
    target.rvImgList = Utils.findRequiredViewAsType(source, R.id.rvImgList, "field 'rvImgList'", RecyclerView.class);
    target.ivWhiteboard = Utils.findRequiredViewAsType(source, R.id.ivWhiteboard, "field 'ivWhiteboard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing fields ensures a repeated call hits the check above
    // and throws instead of running again.
    this.target = null;

    target.llOriginalQues = null;
    target.tvCheckOriginalQues = null;
    target.tvOriginalQuesContent = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.ivSTT = null;
    target.tvSubmit = null;
    target.etQuestionTxt = null;
    target.rlTakePhoto = null;
    target.rlTakeVideo = null;
    target.rlRecordVoice = null;
    target.rlPickFile = null;
    target.ivTakePhoto = null;
    target.ivTakeVideo = null;
    target.ivRecordVoice = null;
    target.ivPickFile = null;
    target.llQaMenu = null;
    target.llTipLabel = null;
    target.tvTipLabel = null;
    target.tvTimer = null;
    target.audioView = null;
    target.rlWhiteboard = null;
    target.rvImgList = null;
    target.ivWhiteboard = null;

    // Removing the listener releases the captured activity, which the anonymous listener would
    // otherwise keep reachable through the view.
    tvCheckOriginalQuesView.setOnClickListener(null);
    tvCheckOriginalQuesView = null;
  }
}
