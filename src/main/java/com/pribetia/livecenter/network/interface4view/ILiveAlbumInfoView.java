/*
 * Two separate requests, current live info and album info, each with its own success callback and
 * its own failure callback taking a business message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;

public interface ILiveAlbumInfoView {
    void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfoDetail);
    void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean dataBean);
    void onGetLiveAlbumInfoFail(String bizMessage);
    void onGetCurrentLiveInfoFail(String bizMessage);
}
