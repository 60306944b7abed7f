/*
 * Routes a student from a course album, a live-plan list, an album header item or a playback page
 * to the live room, playback, pre-class study, after-class exercise or album screen. The album and
 * live-plan entry points switch on the course status. A course that has not started opens only
 * within 60 minutes of its begin time, a course in progress goes to the live room, and a finished
 * course goes to playback. Join rules (join type, sign status, apply range, existing count) are
 * checked by checkLiveAvailable for the live room and by checkSignStatus for study and exercise,
 * and each refusal shows a toast. watchLive reads room details from the course JSON, builds a
 * LiveConfig, and registers the exit and login-conflict dialogs with BJLiveRoomEnterUtils before
 * it calls enterRoom.
 */
package com.pribetia.livecenter.utils;

import com.pribetia.utils.ToastUtil;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveConfig;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveExerciseHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.livecenter.view.activity.high.LivePreStudyHighActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCourseEnterUtils {

    //小学组年级段code
    public static final int SECTION_PRIMARY_SCHOOL = 2;
    //初中组年级段code
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    //高中组年级段code
    public static final int SECTION_HIGH_SCHOOL = 4;
    /**
     * 课前导学
     */
    private static final int TYPE_PRE_CLASS = 0;
    /**
     * 课后检测
     */
    private static final int TYPE_AFTER_CLASS = 1;

    /**
     * 从专辑列表进入直播
     */
    public static void enterLiveFromAlbum(Activity context, LiveCourseInfoEntity.DataBean albumBean, final LiveCourseListEntity.DataBean bean, final LiveExitCallback callback) {
        // The outer catch prints and logs any exception thrown by the status switch or its
        // callees, so it never reaches the caller's click handler.
        try {
            // Both beans are needed because the join rules come from the album and the room data
            // from the course.
            if (albumBean == null || bean == null) {
                ToastUtil.shortToast(context, "直播课信息有误");
                return;
            }
            // The album's live range is copied onto the course so that watchLive can choose the
            // server type from it.
            bean.setLiveRange(albumBean.getLiveRange());
            //判断直播课的状态
            switch (bean.getLiveCourseStatus()) {
                // A course before its start is let in only when the begin time is at most 60
                // minutes away. A difference of 45 passes and a difference of 90 shows the
                // not-started toast. A status matching none of the four cases does nothing.
                case LiveConstants.LIVE_COURSE_APPROVED://直播前
                    boolean timeEnabled = false;
                    // If the begin time cannot be evaluated, timeEnabled stays false, so the
                    // student is refused rather than let in.
                    try {
                        //是否在直播课开始时间前一小时内
                        timeEnabled = DateUtils.getMinuteDifferenceFromNow(bean.getBeginTime()) <= 60;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (timeEnabled) {
                        checkLiveAvailable(context, albumBean, bean, callback);
                    } else {
                        ToastUtil.shortToast(context, "教师还未开播，暂时无法进入");
                    }
                    break;
                // Both in-progress statuses fall through to the same join check.
                case LiveConstants.LIVE_COURSE_MIDDLE://直播中
                case LiveConstants.LIVE_COURSE_LIVING:
                    checkLiveAvailable(context, albumBean, bean, callback);
                    break;
                // A null record-access flag counts as unrestricted, and the null check also keeps
                // the Integer from being unboxed while null. Only a flag of 0 combined with an
                // unsigned student blocks playback with a dialog.
                case LiveConstants.LIVE_COURSE_FINISHED://录制后
                    if (albumBean.getFlagRecordAccess() != null && albumBean.getFlagRecordAccess() == 0 && albumBean.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                        new MaterialDialog.Builder(context)
                                .title("提示")
                                .content("教师已设置观看权限，仅限已报名者观看！")
                                .positiveText("确定")
                                .show();
                    } else {
                        try {
                            // Playback opens only once the course JSON parses. Malformed JSON
                            // shows the error toast instead.
                            JSONObject jsonObject = new JSONObject(bean.getLiveCourseJson());
                            if (jsonObject.has("room_id")) {
                                jsonObject.getString("room_id");
                            }
                            // Playback is keyed by the course code alone.
                            enterPlayback(context, bean.getLiveCourseCode());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.shortToast(context, "获取信息出错");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jack", e.toString());
        }
    }

    /**
     * 从直播方案列表页进入直播
     */
    public static void enterLiveFromLivePlan(Activity context, LiveCourseListEntity.DataBean bean, final LiveExitCallback callback) {
        // Unlike the album path, no join rules are checked here: once the time or status allows,
        // the course goes straight to watchLive.
        if (bean == null) {
            ToastUtil.shortToast(context, "直播课信息有误");
            return;
        }
        //判断直播课的状态
        switch (bean.getLiveCourseStatus()) {
            // Uses the same 60-minute window as the album path, and a failed time check again
            // counts as too early.
            case LiveConstants.LIVE_COURSE_APPROVED://直播前
                boolean timeEnabled = false;
                try {
                    //是否在直播课开始时间前一小时内
                    timeEnabled = DateUtils.getMinuteDifferenceFromNow(bean.getBeginTime()) <= 60;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (timeEnabled) {
                    watchLive(context, bean, callback);
                } else {
                    ToastUtil.shortToast(context, "教师还未开播，暂时无法进入");
                }
                break;
            case LiveConstants.LIVE_COURSE_MIDDLE://直播中
            case LiveConstants.LIVE_COURSE_LIVING:
                watchLive(context, bean, callback);
                break;
            // Finished courses open playback without the album's record-access restriction.
            case LiveConstants.LIVE_COURSE_FINISHED://录制后
                try {
                    JSONObject jsonObject = new JSONObject(bean.getLiveCourseJson());
                    if (jsonObject.has("room_id")) {
                        jsonObject.getString("room_id");
                    }
                    enterPlayback(context, bean.getLiveCourseCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(context, "获取信息出错");
                }
                break;
        }
    }

    /**
     * 从专辑header列表进入直播
     */
    public static void enterLiveFromAlbumPic(Activity context, LiveCourseInfoEntity.DataBean albumBean, CurrentLiveInfoEntity.CurrentLiveInfoDetail bean, final LiveExitCallback callback) {
        // All failures are caught and logged, as in enterLiveFromAlbum.
        try {
            if (albumBean == null || bean == null) {
                ToastUtil.shortToast(context, "直播课信息有误");
                return;
            }
            // A header item is a CurrentLiveInfoDetail, so it is repacked into a list DataBean.
            // watchLive reads the JSON, course code, section, grade, subject, live range and
            // device list from that type.
            LiveCourseListEntity.DataBean dataBean = new LiveCourseListEntity.DataBean();
            dataBean.setLiveCourseJson(bean.getLiveCourseJson());
            dataBean.setLiveCourseCode(bean.getLiveCourseCode());
            dataBean.setSectionCode(albumBean.getSectionCode());
            dataBean.setGradeCode(albumBean.getGradeCode());
            dataBean.setSubjectCode(albumBean.getSubjectCode());
            dataBean.setLiveRange(albumBean.getLiveRange());
            dataBean.setLiveRelDeviceVos(albumBean.getLiveRelDeviceVos());
            // Repeats the join rules of checkLiveAvailable but with no status or start-time gate.
            // Join type 2 enters directly, and a join type matching none of the three branches
            // does nothing.
            if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_SIGN) {
                if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                    watchLive(context, dataBean, callback);
                } else {
                    // An apply range of 0 or an existing count above 0 gives the sign-up-first
                    // toast. Only a non-zero range with no existing count reports no sign-up
                    // permission.
                    if (albumBean.getApplyRange() == 0) {
                        ToastUtil.shortToast(context, "报名后才可以观看直播");
                    } else if (albumBean.getExistNum() > 0) {
                        ToastUtil.shortToast(context, "报名后才可以观看直播");
                    } else {
                        ToastUtil.shortToast(context, "无报名权限，无法观看直播");
                    }
                }
            } else if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_INVITE) {
                if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                    watchLive(context, dataBean, callback);
                } else {
                    ToastUtil.shortToast(context, "你未被邀请参加该直播课，无法观看直播");
                }
            } else if (albumBean.getJoinType() == 2) {
                watchLive(context, dataBean, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jack", e.toString());
        }
    }

    /**
     * 进入回放界面
     */
    public static void enterPlayback(Activity context, String liveCourseCode) {
        // Playback needs only the course code. No status or permission check happens here.
        LivePlaybackHighActivity.start(context, liveCourseCode);
    }

    /**
     * 进入预习界面
     */
    public static void enterLiveCoursePreStudy(Activity context, LiveCourseInfoEntity.DataBean albumBean, LiveCourseListEntity.DataBean bean) {
        // A section code that fails to parse is printed and ignored, and the method carries on.
        try {
            Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Publish status is checked before sign status, so an unpublished study shows only the
        // not-assigned toast.
        if (bean.getPrevStudyStatus() != LiveConstants.LIVE_PRE_STUDY_STATUS_PUBLISH) {
            ToastUtil.shortToast(context, "教师未布置课前导学");
            return;
        }
        // checkSignStatus shows its own toast when it returns false, so nothing more is shown
        // here.
        if (checkSignStatus(context, albumBean, TYPE_PRE_CLASS)) {
            LivePreStudyHighActivity.start(context, bean.getLiveCourseCode(), bean.getPrevStudyFlagDone(), bean.getLiveCode(), bean.getLiveCourseName());
        }
    }

    /**
     * 进入预习界面(回放界面)
     */
    public static void enterLiveCoursePreStudy(Activity context, LivePlaybackCourseInfoEntity.LivePlaybackDetail bean) {
        // A null context or detail returns silently. Past that, the study screen opens with no
        // publish or sign check.
        if (context == null || bean == null) {
            return;
        }
        try {
            Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LivePreStudyHighActivity.start(context, bean.getLiveCourseCode(), bean.getPrevStudyFlagDone(), bean.getLiveCode(), bean.getLiveCourseName());
    }

    /**
     * 进入课后检测界面
     */
    public static void enterLiveCourseExercise(Activity context, LiveCourseInfoEntity.DataBean albumBean, LiveCourseListEntity.DataBean bean) {
        try {
            Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The three gates run in this order: exercise published, course finished, then sign
        // status. The first one that fails shows its toast and stops.
        if (bean.getExerciseStatus() != LiveConstants.LIVE_EXERCISE_STATUS_PUBLISH) {
            ToastUtil.shortToast(context, "教师未布置课后检测");
            return;
        }
        if (bean.getLiveCourseStatus() != LiveConstants.LIVE_COURSE_FINISHED) {
            ToastUtil.shortToast(context, "直播结束后才能进行答题");
            return;
        }
        if (checkSignStatus(context, albumBean, TYPE_AFTER_CLASS)) {
            // The done flag is compared with 1, so any other value, including 0, opens the
            // exercise as not done.
            LiveExerciseHighActivity.start(context, bean.getLiveCourseCode(), bean.getExerciseFlagDone() == 1, bean.getLiveCode(), bean.getLiveCourseName());
        }
    }

    /**
     * 进入课后检测界面(回放界面)
     */
    public static void enterLiveCourseExercise(Activity context, LivePlaybackCourseInfoEntity.LivePlaybackDetail bean) {
        // A null context or detail returns silently. Otherwise the exercise opens with no publish,
        // status or sign check.
        if (context == null || bean == null) {
            return;
        }
        try {
            Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveExerciseHighActivity.start(context, bean.getLiveCourseCode(), bean.getExerciseFlagDone() == 1, bean.getLiveCode(), bean.getLiveCourseName());
    }

    /**
     * For sign-up and invite joins the student must have sign status yes, while join type 2 enters
     * with no check. Any other join type does nothing and shows no toast.
     */
    private static void checkLiveAvailable(Activity context, LiveCourseInfoEntity.DataBean albumBean, LiveCourseListEntity.DataBean bean, LiveExitCallback callBack) {
        if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_SIGN) {
            if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                watchLive(context, bean, callBack);
            } else {
                // The sign-up-first toast covers an apply range of 0 and an existing count above
                // 0. With a non-zero range and no existing count the student has no permission.
                if (albumBean.getApplyRange() == 0) {
                    ToastUtil.shortToast(context, "报名后才可以观看直播");
                } else if (albumBean.getExistNum() > 0) {
                    ToastUtil.shortToast(context, "报名后才可以观看直播");
                } else {
                    ToastUtil.shortToast(context, "无报名权限，无法观看直播");
                }
            }
        } else if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_INVITE) {
            if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                watchLive(context, bean, callBack);
            } else {
                ToastUtil.shortToast(context, "你未被邀请参加该直播课，无法观看直播");
            }
        } else if (albumBean.getJoinType() == 2) {
            watchLive(context, bean, callBack);
        }
    }

    /**
     * 检查报名状态，未满足时提示并返回false
     */
    private static boolean checkSignStatus(Activity act, LiveCourseInfoEntity.DataBean albumBean, int actionType) {
        // The empty branches are the passing cases, so the method returns true for a signed
        // student and for any join type other than sign-up or invite. For example, an invite join
        // with an unsigned student and TYPE_AFTER_CLASS shows the invite toast for the exercise
        // and returns false.
        if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_SIGN) {
            if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
            } else {
                // The toast wording follows actionType, but every unsigned sign-up case returns
                // false whatever the action is.
                if (albumBean.getApplyRange() == 0) {
                    if (actionType == TYPE_PRE_CLASS) {
                        ToastUtil.shortToast(act, "报名后才可以完成课前导学");
                    } else if (actionType == TYPE_AFTER_CLASS) {
                        ToastUtil.shortToast(act, "报名后才可以完成课后检测");
                    }
                    return false;
                } else if (albumBean.getExistNum() > 0) {
                    if (actionType == TYPE_PRE_CLASS) {
                        ToastUtil.shortToast(act, "报名后才可以完成课前导学");
                    } else if (actionType == TYPE_AFTER_CLASS) {
                        ToastUtil.shortToast(act, "报名后才可以完成课后检测");
                    }
                    return false;
                } else {
                    ToastUtil.shortToast(act, "无报名权限");
                    return false;
                }
            }
        } else if (albumBean.getJoinType() == LiveConstants.LIVE_JOIN_BY_INVITE) {
            if (albumBean.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
            } else {
                if (actionType == TYPE_PRE_CLASS) {
                    ToastUtil.shortToast(act, "你未被邀请参加该直播课，无法完成课前导学");
                } else if (actionType == TYPE_AFTER_CLASS) {
                    ToastUtil.shortToast(act, "你未被邀请参加该直播课，无法完成课后检测");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A null bean returns silently.
     */
    private static void watchLive(final Activity context, final LiveCourseListEntity.DataBean dataBean, final LiveExitCallback liveExitCallback) {
        if (dataBean == null) {
            return;
        }

        // When the device list does not allow live viewing on the app, the method returns without
        // entering the room.
        if (!BztLiveUtils.isAppLiveAvailable(dataBean.getLiveRelDeviceVos())) {
            return;
        }

        try {
            String nickName;
            // Each key is optional. A missing number, room_id, studentClientToken or student_code
            // leaves that value null when it is passed to LiveConfig.
            JSONObject jsonObject = new JSONObject(dataBean.getLiveCourseJson());
            String appCode = null;
            if (jsonObject.has("number")) {
                appCode = jsonObject.getString("number");
            }
            String roomId = null;
            if (jsonObject.has("room_id")) {
                roomId = jsonObject.getString("room_id");
            }

            String token = null;
            if (jsonObject.has("studentClientToken")) {
                token = jsonObject.getString("studentClientToken");
            }
            String studentCode = null;
            if (jsonObject.has("student_code")) {
                studentCode = jsonObject.getString("student_code");
            }
            // The nickname is the student name and the short organisation name joined by a hyphen.
            // When the short name is empty, the full organisation name is used instead.
            if (TextUtils.isEmpty(PreferencesUtils.getShortOrgName(context))) {
                nickName = PreferencesUtils.getStudentName(context) + "-" + PreferencesUtils.getOrgName(context);
            } else {
                nickName = PreferencesUtils.getStudentName(context) + "-" + PreferencesUtils.getShortOrgName(context);
            }
            // A live range of 40 selects the city server type, and any other range uses
            // Constants.defaultServerType. The range itself is also passed on as the last
            // argument.
            final LiveConfig liveConfig = new LiveConfig(appCode, nickName, token, studentCode, roomId, dataBean.getLiveCourseCode(), dataBean.getSectionCode(), dataBean.getSubjectCode(), dataBean.getGradeCode(),
                    dataBean.getLiveRange() == 40 ? CommonConstant.ServerType.CITY : Constants.defaultServerType, dataBean.getLiveRange());
            // Both listeners are registered before enterRoom, so they are in place when this room
            // session opens.
            BJLiveRoomEnterUtils.setExitListener(new LiveSDKWithUI.LPRoomExitListener() {
                @Override
                public void onRoomExit(Context context, final LiveSDKWithUI.LPRoomExitCallback callback) {
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("确定要退出直播教室吗？")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveColor(context.getResources().getColor(R.color.col_status1))
                            .positiveText("确定退出")
                            .negativeColor(context.getResources().getColor(R.color.color_333333_document_1))
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Confirming passes the course and the SDK exit callback to
                                    // the caller's LiveExitCallback, which decides how to leave
                                    // the room. The callback therefore must not be null when the
                                    // user confirms.
                                    liveExitCallback.onExitLive(dataBean, callback);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancelling only closes the dialog, and the student stays in
                                    // the room.
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            });
            BJLiveRoomEnterUtils.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
                @Override
                public void onConflict(Context context, LPConstants.LPEndType lpEndType, final LiveSDKWithUI.LPRoomExitCallback callback) {
                    String loginEndType;
                    // Type 3 is shown as "ios" and type 4 as "Android". Types 1, 2 and any other
                    // value are shown as "PC".
                    switch (lpEndType.getType()) {
                        case 3:
                            loginEndType = "ios";
                            break;
                        case 4:
                            loginEndType = "Android";
                            break;
                        case 1:
                        case 2:
                        default:
                            loginEndType = "PC";
                            break;
                    }
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("你的账号在" + loginEndType + "端被登陆")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveColor(context.getResources().getColor(R.color.col_status1))
                            .positiveText("确认退出")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The dialog has only a confirm button, so the student's only
                                    // choice is to let the SDK exit the room.
                                    callback.exit();
                                }
                            })
                            .build()
                            .show();
                }
            });
            BJLiveRoomEnterUtils.enterRoom(context, liveConfig, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String s) {
                    // Errors from the SDK while entering are shown to the student as a toast with
                    // the SDK's own message.
                    ToastUtil.shortToast(context, s);
                }
            });
        } catch (JSONException e) {
            // Any JSON parse failure stops entry before a listener is registered or the room is
            // entered.
            e.printStackTrace();
            ToastUtil.shortToast(context, "获取信息出错");
        }
    }

    /**
     * A section code that fails to parse is printed and ignored, and the album screen still opens
     * by its code.
     */
    public static void enterLiveCourseAlbum(Activity context, String albumCode) {
        try {
            Integer.parseInt(PreferencesUtils.getSectionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        LiveCourseAlbumHighActivity.start(context, albumCode);
    }
}
