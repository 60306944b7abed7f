/*
 * Lets a caller handle leaving a live room for a course, given the SDK's exit callback.
 */
package com.pribetia.livecenter.common;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.pribetia.livecenter.bean.LiveCourseListEntity;

public interface LiveExitCallback {
    void onExitLive(LiveCourseListEntity.DataBean courseEntity, LiveSDKWithUI.LPRoomExitCallback callback);

}
