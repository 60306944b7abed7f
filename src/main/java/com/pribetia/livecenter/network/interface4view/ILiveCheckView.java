/*
 * Four success and failure pairs: fetching course info, checking live range, checking pre-study
 * and checking exercise. The range check yields a LiveCourseInfoEntity DataBean, while the other
 * three yield a LivePlaybackDetail. All four failures take no argument.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;

/**
 *
 * 功能： 回看检测
 */

public interface ILiveCheckView {
    void onGetLiveCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetails);

    void onGetLiveCourseInfoFail();

    void onCheckLiveRangeSuccess(LiveCourseInfoEntity.DataBean dataBean);

    void onCheckLiveRangeFail();

    void onCheckLivePreStudySuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onCheckLivePreStudyFail();

    void onCheckLiveExerciseSuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail);

    void onCheckLiveExerciseFail();
}
