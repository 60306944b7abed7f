/*
 * Two success and failure pairs. One delivers a LiveCourseResDetail for the playback list. The
 * other delivers a LivePlaybackDetail for the playback course info. Both failures carry a business
 * message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;

/**
 *
 * 功能：回看辅助区
 */

public interface ILivePlaybackView {
    void onGetLivePlaybackList(LiveCourseResListEntity.LiveCourseResDetail courseResDetails);

    void onGetLivePlaybackListFail(String bizMsg);

    void onGetPlaybackCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onGetPlaybackCourseInfoFail(String bizMsg);
}
