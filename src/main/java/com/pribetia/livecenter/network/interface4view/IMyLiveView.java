/*
 * Callbacks that deliver the live plan, the before-class and after-class task lists, and a paged
 * subject list. onFail is overloaded. The boolean isPreTask variant lets a failure be tied to the
 * before-class list or the after-class list.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;

import java.util.List;

public interface IMyLiveView {
    void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> detailList);
    void onFail(String bizMessage);
    void onFail(boolean isPreTask,String bizMessage);
    void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> detailList);
    void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> detailList);
    void onGetMyLiveSubjectList(boolean isNext, LiveAlbumEntity liveAlbumEntity, int requestNum);
}
