/*
 * Handles joining a live class. enterLiveRoom checks the device list, then watchLive reads the
 * room credentials from liveCourseJson, builds a LiveConfig, sets exit and login-conflict handlers
 * on the live SDK helper and asks it to enter the room. When the user confirms leaving, the room
 * is closed, a blocking loading dialog appears and the server is asked whether this course can be
 * commented on; on success the comment screen opens. The loadingDialog field is shared by the show
 * and dismiss helpers, and every path after the exit dismisses it.
 */
package com.pribetia.livecenter.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveConfig;
import com.pribetia.livecenter.bean.LiveDeviceEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.utils.BztLiveUtils;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 进教室时候的初始化
 */
public class LiveOperateVM implements ILiveOperateVM {

    /**
     * Activity used for toasts, preferences, the comment request and the loading dialog; dialogs
     * inside SDK callbacks use the context the SDK passes instead.
     */
    private Activity context;
    private String liveCode;
    private String sectionCode;
    private String gradeCode;
    private String subjectCode;
    /**
     * A value of 40 makes watchLive pick the CITY server type; the raw value is also passed on to
     * LiveConfig.
     */
    private int liveRange;
    /**
     * Checked by BztLiveUtils.isAppLiveAvailable before any room setup.
     */
    private List<LiveDeviceEntity> liveDeviceEntities;
    private String speakerCode;
    private String liveCourseCode;
    /**
     * JSON text that may hold number, room_id, studentClientToken and student_code; it is parsed
     * again on every entry attempt.
     */
    private String liveCourseJson;
    private CommentBiz commentBiz;
    /**
     * Only one loading dialog is tracked, so each show method dismisses the previous one first.
     */
    protected MaterialDialog loadingDialog;

    public LiveOperateVM(Activity context, String speakerCode, String liveCode, String liveCourseCode, String liveCourseJson,
                         String sectionCode, String subjectCode, String gradeCode,
                         int liveRange, List<LiveDeviceEntity> liveDeviceEntities) {
        this.context = context;
        this.speakerCode = speakerCode;
        this.liveCourseCode = liveCourseCode;
        this.liveCourseJson = liveCourseJson;
        this.liveCode = liveCode;
        this.sectionCode = sectionCode;
        this.subjectCode = subjectCode;
        this.gradeCode = gradeCode;
        this.liveRange = liveRange;
        this.liveDeviceEntities = liveDeviceEntities;
        // Created once per instance and reused for the comment check.
        commentBiz = new CommentBiz(context);
    }

    @Override
    public void enterLiveRoom() {
        // When the device list does not allow viewing in the app, nothing else here runs: no
        // parsing, no listeners and no room entry.
        if (!BztLiveUtils.isAppLiveAvailable(liveDeviceEntities)) {
            return;
        }
        watchLive();
    }

    private void watchLive() { // 进入直播间
        try {
            JSONObject jsonObject = new JSONObject(liveCourseJson);
            // Each key is optional; a missing one becomes null and is passed to LiveConfig as
            // null.
            String id = jsonObject.has("number") ? jsonObject.getString("number") : null;
            String room_id = jsonObject.has("room_id") ? jsonObject.getString("room_id") : null;
            String studentClientToken = jsonObject.has("studentClientToken") ? jsonObject.getString("studentClientToken") : null;
            String student_code = jsonObject.has("student_code") ? jsonObject.getString("student_code") : null;
            // Prefers the short organisation name and falls back to the full one when it is empty;
            // the display name then reads as student name, a hyphen, then the organisation.
            String orgName = TextUtils.isEmpty(PreferencesUtils.getShortOrgName(context)) ? PreferencesUtils.getOrgName(context) : PreferencesUtils.getShortOrgName(context);
            String studentName = PreferencesUtils.getStudentName(context) + "-" + orgName;
            // A liveRange of 40 selects the CITY server type; any other value uses
            // Constants.defaultServerType.
            LiveConfig liveConfig = new LiveConfig(id, studentName, studentClientToken, student_code, room_id,
                    liveCourseCode, sectionCode, subjectCode, gradeCode,
                    liveRange == 40 ? CommonConstant.ServerType.CITY : Constants.defaultServerType, liveRange);
            // Intercepts leaving the room: nothing exits until the user confirms, and confirming
            // goes through showCommentDialog, which performs the exit itself.
            BJLiveRoomEnterUtils.setExitListener(new LiveSDKWithUI.LPRoomExitListener() {
                @Override
                public void onRoomExit(Context context, final LiveSDKWithUI.LPRoomExitCallback exitCallback) {
                    // Built on the context the SDK hands to the callback, not on the Activity
                    // field.
                    MaterialDialog dialog = new MaterialDialog.Builder(context)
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
                                    // Confirming passes the SDK exit callback on, so the exit
                                    // happens only inside showCommentDialog.
                                    showCommentDialog(exitCallback);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancelling only closes the prompt and never calls
                                    // exitCallback, so the user stays in the room.
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    dialog.show();
                }
            });
            BJLiveRoomEnterUtils.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
                @Override
                public void onConflict(Context context, LPConstants.LPEndType type, final LiveSDKWithUI.LPRoomExitCallback callback) {
                    String conflictType;
                    // Maps the SDK end type to a device label for the message: 3 gives ios, 4
                    // gives Android, and any other value gives PC.
                    switch (type.getType()) {
                        case 3: {
                            conflictType = "ios";
                            break;
                        }
                        case 4: {
                            conflictType = "Android";
                            break;
                        }
                        default: {
                            conflictType = "PC";
                            break;
                        }
                    }
                    // The dialog has only a confirm button, and the SDK callback's exit runs when
                    // it is pressed.
                    MaterialDialog dialog = new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("你的账号在" + conflictType + "端被登陆")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveColor(context.getResources().getColor(R.color.col_status1))
                            .positiveText("确认退出")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    callback.exit();
                                }
                            })
                            .build();
                    dialog.show();
                }
            });
            // Only failure is handled here: the SDK's error text is shown as a toast on the
            // Activity.
            BJLiveRoomEnterUtils.enterRoom(context, liveConfig, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String errorMessage) { //进教室失败
                    ToastUtil.shortToast(context, errorMessage);
                }
            });
        } catch (JSONException e) {
            // Malformed liveCourseJson stops the process before any listener is set or the room is
            // entered, and shows a generic error toast.
            e.printStackTrace();
            ToastUtil.shortToast(context, "获取信息出错");
        }
    }

    /**
     * Exits the room first, then shows a blocking loading dialog while checkCanComment runs; the
     * dialog stays up until that check finishes or is skipped.
     */
    private void showCommentDialog(LiveSDKWithUI.LPRoomExitCallback exitCallback) {
        exitCallback.exit();
        showLoadingDialog();
        checkCanComment();
    }

    /**
     * 检查是否能评论
     */
    private void checkCanComment() {
        // Without a course code no request is sent; the loading dialog opened by showCommentDialog
        // is closed and an error toast is shown.
        if (TextUtils.isEmpty(liveCourseCode)) {
            dismissLoadingDialog();
            ToastUtil.shortToast(context, "直播课信息有误");
            return;
        }
        // On success it opens the comment screen for this live and course with the flag set to
        // true; both failure callbacks only close the loading dialog, with no message.
        commentBiz.checkCanComment(liveCourseCode, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                dismissLoadingDialog();
                CommentHighActivity.start(context, liveCode, liveCourseCode, true);
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 显示加载中dialog
     */
    private void showLoadingDialog() {
        // Dismisses any earlier dialog before the reference is replaced, so a replaced dialog is
        // not left on screen.
        dismissLoadingDialog();
        // Shows indeterminate progress that the user cannot cancel; only dismissLoadingDialog
        // closes it.
        loadingDialog = new MaterialDialog.Builder(context).content("加载中，请稍候")
                .progress(true, 0).cancelable(false).build();
        loadingDialog.show();
    }

    /**
     * Same as the private version, but with text supplied by the caller.
     */
    public void showLoadingDialog(String text) {
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(context).content(text)
                .progress(true, 0).cancelable(false).build();
        loadingDialog.show();
    }

    /**
     * 关闭加载中dialog
     */
    private void dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden, and the reference is
        // kept.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
