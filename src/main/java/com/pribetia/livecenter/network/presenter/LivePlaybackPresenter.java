/*
 * Fetches playback data for a live course through LiveBiz and reports the results to the
 * ILivePlaybackView given at construction. Each method subscribes an RxJava Observer. A transport
 * error, a null response or an unsuccessful response becomes a fail callback, and only a
 * successful response passes its data on. The view is called without null checks, so it must be
 * non-null.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILivePlaybackView;
import com.socks.library.KLog;

import rx.Observer;

public class LivePlaybackPresenter {

    private LiveBiz liveBiz;
    private ILivePlaybackView iLivePlaybackView;
    public LivePlaybackPresenter(Context context, ILivePlaybackView iLivePlaybackView){
        this.iLivePlaybackView = iLivePlaybackView;
        // LiveBiz is built from the context alone; no server type or base URL is chosen here.
        liveBiz = new LiveBiz(context);
    }

    /**
     * 获取回放视频列表
     * @param liveCourseId
     */
    public void getLivePlaybackList(@NonNull String liveCourseId){
        liveBiz.getLiveCourseResList(liveCourseId).subscribe(new Observer<LiveCourseResListEntity>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                iLivePlaybackView.onGetLivePlaybackListFail("获取录播视频列表失败");
            }

            @Override
            public void onNext(LiveCourseResListEntity liveCourseResListEntity) {
                // Success requires a non-null, successful entity. getData() is not checked and is
                // passed on even if it is null.
                if (liveCourseResListEntity != null&&liveCourseResListEntity.isSuccess()){
                    iLivePlaybackView.onGetLivePlaybackList(liveCourseResListEntity.getData());
                }else {
                    iLivePlaybackView.onGetLivePlaybackListFail("获取录播视频列表失败");
                }
            }
        });
    }

    /**
     * 获取直播 完结回放时的信息
     */
    public void getLivePlaybackCourseInfo(String liveId){
        liveBiz.getLivePlaybackCourseInfo(liveId)
                .subscribe(new Observer<LivePlaybackCourseInfoEntity>() {

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        iLivePlaybackView.onGetPlaybackCourseInfoFail("获取直播课信息失败");
                    }
                    @Override
                    public void onNext(LivePlaybackCourseInfoEntity entity) {
                        // A successful response with null data counts as a failure here, unlike
                        // the playback list. The failure message prefers the server's bizMsg and
                        // falls back to the fixed text when the entity is null or bizMsg is empty;
                        // for example, bizMsg "" gives the fixed text.
                        if (entity!=null&&entity.isSuccess()&&entity.getData()!=null){
                            iLivePlaybackView.onGetPlaybackCourseInfo(entity.getData());
                        }else {
                            if (entity != null) {
                                // Only a non-null rejected entity has a message to log. A null
                                // entity skips logging and still reports the failure.
                                KLog.e(entity.getBizMsg());
                            }
                            iLivePlaybackView.onGetPlaybackCourseInfoFail(entity==null||TextUtils.isEmpty(entity.getBizMsg())?"获取直播课信息失败":entity.getBizMsg());
                        }
                    }
                });
    }
}
