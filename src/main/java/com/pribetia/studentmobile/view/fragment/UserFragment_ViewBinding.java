/*
 * Looks up each view field of a UserFragment by id under a given root view, and clears those
 * fields again when the binding is released. The constructor runs on the UI thread once the layout
 * has been inflated. Each lookup throws if the id is not found or the view has another type, and
 * names the quoted field in the message. unbind works once: it drops the target reference before
 * releasing the views, so a later call fails.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is what makes a second unbind throw.
   */
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    // Stored before any lookup so that unbind later reaches the same fragment whose fields were
    // filled.
    this.target = target;

    // Each lookup searches the source view's tree by id and casts the result to the given class;
    // the string is only used in the error message, e.g. a layout without tv_record_num fails here
    // naming field 'tvRecordNum'.
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.rlLiveRecord = Utils.findRequiredViewAsType(source, R.id.rl_live_record, "field 'rlLiveRecord'", RelativeLayout.class);
    target.rlUserTop = Utils.findRequiredViewAsType(source, R.id.rl_user_top, "field 'rlUserTop'", RelativeLayout.class);
    target.rlMyCloud = Utils.findRequiredViewAsType(source, R.id.rl_user_myCloud, "field 'rlMyCloud'", RelativeLayout.class);
    target.rlMyPoint = Utils.findRequiredViewAsType(source, R.id.rl_user_myPoint, "field 'rlMyPoint'", RelativeLayout.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_user_help, "field 'rlHelp'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_user_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlQuit = Utils.findRequiredViewAsType(source, R.id.rl_user_quit, "field 'rlQuit'", RelativeLayout.class);
    target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    target.rlHomework = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'rlHomework'", RelativeLayout.class);
    target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rlNote'", RelativeLayout.class);
    target.rlRecommendResource = Utils.findRequiredViewAsType(source, R.id.rl_recommend_resource, "field 'rlRecommendResource'", RelativeLayout.class);
    // Field names and ids need not match: rlStudySituation is read from rl_user_study_situation,
    // so renaming one side means changing only this line.
    target.rlStudySituation = Utils.findRequiredViewAsType(source, R.id.rl_user_study_situation, "field 'rlStudySituation'", RelativeLayout.class);
    target.rlMyMsg = Utils.findRequiredViewAsType(source, R.id.rl_user_msg, "field 'rlMyMsg'", RelativeLayout.class);
    target.rlFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_user_feedback, "field 'rlFeedBack'", RelativeLayout.class);
    target.rlAccountSafe = Utils.findRequiredViewAsType(source, R.id.rl_user_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'tvSchool'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_homework_num, "field 'tvHomeworkNum'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvWrongQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_wrongQues_num, "field 'tvWrongQuesNum'", TextView.class);
    target.tvNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_num, "field 'tvNoteNum'", TextView.class);
    // tvRank is bound to the view with id tv_index_level; the id, not the field name, decides
    // which view lands here.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_index_level, "field 'tvRank'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
    target.evaluateCount = Utils.findRequiredViewAsType(source, R.id.evaluate_count, "field 'evaluateCount'", TextView.class);
    target.studySuccessPercent = Utils.findRequiredViewAsType(source, R.id.study_success_percent, "field 'studySuccessPercent'", TextView.class);
    target.homeworkAccuratePercent = Utils.findRequiredViewAsType(source, R.id.homework_accurate_percent, "field 'homeworkAccuratePercent'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    // Adding a bound field to UserFragment needs a matching line here and a matching null
    // assignment in unbind.
    target.rlStudyRecord = Utils.findRequiredViewAsType(source, R.id.rl_study_record, "field 'rlStudyRecord'", RelativeLayout.class);
    target.rlWxBind = Utils.findRequiredViewAsType(source, R.id.rl_wx_bind, "field 'rlWxBind'", RelativeLayout.class);
    target.rlStudyReport = Utils.findRequiredViewAsType(source, R.id.rl_study_report, "field 'rlStudyReport'", RelativeLayout.class);
    target.rlHomeMyInfoDownload = Utils.findRequiredViewAsType(source, R.id.rl_home_my_info_download, "field 'rlHomeMyInfoDownload'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the shared field be cleared before the views are released
    // through the local.
    UserFragment target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // those views; this list mirrors the constructor field for field, in the same order.
    target.tvRecordNum = null;
    target.rlLiveRecord = null;
    target.rlUserTop = null;
    target.rlMyCloud = null;
    target.rlMyPoint = null;
    target.rlHelp = null;
    target.rlSetting = null;
    target.rlQuit = null;
    target.rlCourse = null;
    target.rlHomework = null;
    target.rlEvaluate = null;
    target.rlError = null;
    target.rlNote = null;
    target.rlRecommendResource = null;
    target.rlStudySituation = null;
    target.rlMyMsg = null;
    target.rlFeedBack = null;
    target.rlAccountSafe = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvPoints = null;
    target.tvCourseNum = null;
    target.tvHomeworkNum = null;
    target.tvEvaluateNum = null;
    target.tvWrongQuesNum = null;
    target.tvNoteNum = null;
    target.tvRank = null;
    target.llPoints = null;
    target.ivHead = null;
    target.evaluateCount = null;
    target.studySuccessPercent = null;
    target.homeworkAccuratePercent = null;
    target.tvVersionName = null;
    target.rlStudyRecord = null;
    target.rlWxBind = null;
    target.rlStudyReport = null;
    target.rlHomeMyInfoDownload = null;
  }
}
