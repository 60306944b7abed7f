/*
 * Fetches live and playback speech lists through a Retrofit service. For every request it picks
 * either a city endpoint or a default endpoint, based on the server type fixed at construction.
 * Each method reads the session for that server type when it is called, passes the session with
 * its arguments to the service, and returns an Observable. That Observable runs the request on the
 * IO scheduler and delivers results on the Android main thread.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.service.LiveAndPlaybackDoubtService;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.utils.SessionUtils;
import com.socks.library.KLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播&回放doubt Biz
 */

public class LiveAndPlaybackDoubtBiz extends BaseBiz {

    private LiveAndPlaybackDoubtService service;

    /**
     * Set once in the constructor and never reassigned, so one instance always uses the same
     * endpoint family and the same session source.
     */
    private CommonConstant.ServerType serverType;

    public LiveAndPlaybackDoubtBiz(Context context, String baseUrl, CommonConstant.ServerType serverType) {
        super(context, true, baseUrl);
        this.serverType = serverType;
        // Must come after the super call, which provides the retrofit instance built for baseUrl;
        // the proxy is created once and shared by all three methods.
        service = retrofit.create(LiveAndPlaybackDoubtService.class);
    }

    /**
     * 直播发言列表
     */
    public Observable<LiveDoubtListEntity> getLiveDoubt(String liveId,int pageIndex,int pageSize){
        // Logs the live id through KLog before the request is built.
        KLog.e(liveId);
        // Only an exact CITY value takes the 4City endpoint; every other value, null included,
        // falls to the else branch.
        if (serverType == CommonConstant.ServerType.CITY){
            // The session string is fetched now, when the method runs, not when the Observable is
            // subscribed, so a session change in between is not picked up.
            return
                    service.getLiveDoubt4City(liveId,pageIndex,pageSize,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }else {
            return
                    service.getLiveDoubt(liveId,pageIndex,pageSize,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }
    }
    /**
     * 根据教师id获取直播发言列表
     */
    public Observable<LiveDoubtListEntity> getTeacherLiveDoubt(String liveId,String teacherId){

        // Takes no paging parameters, unlike getLiveDoubt; the request carries only liveId,
        // teacherId and the session.
        if (serverType == CommonConstant.ServerType.CITY){
            return
                    service.getTeacherDoubtSpeaker4City(liveId,teacherId,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }else {
            return
                    service.getTeacherDoubtSpeaker(liveId,teacherId,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 根据用户id获取提问列表
     */
    public Observable<MyQuestionEntity> getliveMyDoubtList(String liveId, int pageIndex, int pageSize){

        // Same CITY/other split. pageIndex is an int here, while liveId stays a String.
        if (serverType == CommonConstant.ServerType.CITY){
            return
                    service.getliveMyDoubtList4City(liveId,pageIndex,pageSize,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }else {
            return
                    service.getliveMyDoubtList(liveId,pageIndex,pageSize,
                            SessionUtils.getSessionByServerType(mContext, serverType))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
