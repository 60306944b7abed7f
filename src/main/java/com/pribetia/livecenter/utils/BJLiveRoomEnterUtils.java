/*
 * Enters a live room through the live SDK and keeps the current course's codes in static fields,
 * so code running inside the room can read them. The two listener setters pass their listeners
 * straight to the SDK's static setters.
 */
package com.pribetia.livecenter.utils;

import android.app.Activity;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.bean.LiveConfig;

/**
 * 进入百家云直播教室
 * 记录当前教室的直播课信息，供教室内发布笔记、直播观看记录使用
 */
public class BJLiveRoomEnterUtils {

    /**
     * 当前所在教室的直播课code、学段、学科、年级
     */
    public static String liveCourseCode;
    public static String sectionCode;
    public static String subjectCode;
    public static String gradeCode;
    /**
     * 是否为录播
     */
    public static boolean isRecord;

    /**
     * 退出教室监听
     */
    public static void setExitListener(LiveSDKWithUI.LPRoomExitListener exitListener) {
        LiveSDKWithUI.setRoomExitListener(exitListener);
    }

    /**
     * 同一账号在其它端进入教室的监听
     */
    public static void setEnterRoomConflictListener(LiveSDKWithUI.RoomEnterConflictListener conflictListener) {
        LiveSDKWithUI.setEnterRoomConflictListener(conflictListener);
    }

    /**
     * 进入直播教室
     */
    public static void enterRoom(Activity context, LiveConfig liveConfig, LiveSDKWithUI.LiveSDKEnterRoomListener listener) {
        // These are set before the SDK call, so they already hold the new course when the room
        // starts; each entry overwrites the previous course.
        liveCourseCode = liveConfig.getLiveCourseCode();
        sectionCode = liveConfig.getSectionCode();
        subjectCode = liveConfig.getSubjectCode();
        gradeCode = liveConfig.getGradeCode();
        // A live entry always clears the recorded-playback flag.
        isRecord = false;
        LiveSDKWithUI.enterRoom(context, liveConfig.getRoomId(), liveConfig.getNumber(), liveConfig.getNickName(),
                liveConfig.getStudentClientToken(), listener);
    }
}
