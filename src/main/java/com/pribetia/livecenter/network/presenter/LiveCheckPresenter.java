/*
 * Presenter that runs four live-course permission and info lookups through LiveBiz and reports
 * each one to its own pair of ILiveCheckView callbacks. Each method subscribes with a Subscriber
 * and treats a thrown error, a null response and a response whose isSuccess() is false in the same
 * way, calling the matching fail callback with no detail. Only a successful response passes its
 * getData() on. The lookups share nothing but the LiveBiz and the view, so they can be issued
 * independently and in any order.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveCheckView;

import rx.Subscriber;

public class LiveCheckPresenter {
    private LiveBiz liveBiz;
    private ILiveCheckView iLiveCheckView;
    private Context context;

    public LiveCheckPresenter(Context mContext, ILiveCheckView mILiveCheckView) {
        context = mContext;
        iLiveCheckView = mILiveCheckView;
        liveBiz = new LiveBiz(mContext);
    }

    public void checkLiveRange(String liveId) {
        // The range check receives LiveCourseInfoEntity, while the other three lookups receive
        // LivePlaybackCourseInfoEntity.
        liveBiz.checkLiveRange(liveId).subscribe(new Subscriber<LiveCourseInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error detail is discarded, so the view learns only that the check failed.
                iLiveCheckView.onCheckLiveRangeFail();
            }

            @Override
            public void onNext(LiveCourseInfoEntity liveCourseInfoEntity) {
                if (liveCourseInfoEntity != null && liveCourseInfoEntity.isSuccess()) {
                    iLiveCheckView.onCheckLiveRangeSuccess(liveCourseInfoEntity.getData());
                } else {
                    iLiveCheckView.onCheckLiveRangeFail();
                }
            }
        });
    }

    /**
     * The pre-study and exercise checks differ only in the LiveBiz call and the callbacks they
     * reach, so a change to one flow leaves the other untouched.
     */
    public void checkLivePreStudyAuth(String liveId) {
        liveBiz.checkLivePreStudyAuth(liveId).subscribe(new Subscriber<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onCheckLivePreStudyFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity livePlaybackCourseInfoEntity) {
                if (livePlaybackCourseInfoEntity != null && livePlaybackCourseInfoEntity.isSuccess()) {
                    iLiveCheckView.onCheckLivePreStudySuccess(livePlaybackCourseInfoEntity.getData());
                } else {
                    iLiveCheckView.onCheckLivePreStudyFail();
                }
            }
        });
    }

    public void checkLiveExerciseAuth(String liveId) {
        liveBiz.checkLiveExerciseAuth(liveId).subscribe(new Subscriber<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onCheckLiveExerciseFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity livePlaybackCourseInfoEntity) {
                if (livePlaybackCourseInfoEntity != null && livePlaybackCourseInfoEntity.isSuccess()) {
                    iLiveCheckView.onCheckLiveExerciseSuccess(livePlaybackCourseInfoEntity.getData());
                } else {
                    iLiveCheckView.onCheckLiveExerciseFail();
                }
            }
        });
    }

    /**
     * This fetches through getLivePlaybackCourseInfo, so the view receives the playback-course
     * data type.
     */
    public void getLiveCourseInfo(String liveId) {
        liveBiz.getLivePlaybackCourseInfo(liveId).subscribe(new Subscriber<LivePlaybackCourseInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveCheckView.onGetLiveCourseInfoFail();
            }

            @Override
            public void onNext(LivePlaybackCourseInfoEntity livePlaybackCourseInfoEntity) {
                if (livePlaybackCourseInfoEntity != null && livePlaybackCourseInfoEntity.isSuccess()) {
                    iLiveCheckView.onGetLiveCourseInfo(livePlaybackCourseInfoEntity.getData());
                } else {
                    iLiveCheckView.onGetLiveCourseInfoFail();
                }
            }
        });
    }
}
