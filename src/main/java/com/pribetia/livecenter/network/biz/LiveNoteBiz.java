package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.bean.EditNoteResEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;
import com.pribetia.livecenter.network.service.LiveNoteService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements LiveNoteService itself by wrapping a generated instance. Callers see the same method
 * signatures, while the session is injected and schedulers are applied here.
 */
public class LiveNoteBiz extends BaseBiz implements LiveNoteService {

    private LiveNoteService mLiveNoteService;

    private CommonConstant.ServerType serverType;

    /**
     * type only selects which session each request carries. Unlike LiveAndPlaybackDoubtBiz, the
     * endpoints are the same for every server type.
     */
    public LiveNoteBiz(Context context, String location, CommonConstant.ServerType type) {
        super(context, location);
        serverType = type;
        mLiveNoteService = createService(LiveNoteService.class);
    }

    /**
     * Each method returns a cold Observable that runs on the IO scheduler and delivers on the main
     * thread. Nothing is sent until subscribed.
     */
    @Override
    public Observable<LiveCourseNoteListEntity> getLiveCourseNote(String liveId, int pageStart, int pSize, String courseType) {
        return mLiveNoteService.getLiveCourseNote(liveId, pageStart, pSize, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<EditNoteResEntity> saveLiveNote(String liveId, String lessonName, String orgCode, String sameZoout, String title, String content, int most, String id, String type, String inUrl, String orginUrl, String courseType) {
        return mLiveNoteService.saveLiveNote(liveId, lessonName, orgCode, sameZoout, title, SessionUtils.getSessionByServerType(mContext, serverType), most, id, type, inUrl, orginUrl, courseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> goodNote(String liveId, String clazzId, int act, String millis, String lesson_id, String id, String courseType, String lid) {
        return mLiveNoteService.goodNote(liveId, SessionUtils.getSessionByServerType(mContext, serverType), act, millis, lesson_id, id, courseType, lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> cancelGoodNote(String liveId, String clazzId) {
        return mLiveNoteService.cancelGoodNote(liveId, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> deleteNote(String lessonName, String id) {
        return mLiveNoteService.deleteNote(lessonName, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> viewNote(String liveId, String clazzId, int act, String millis, String lesson_id, String id, String courseType, String lid) {
        return mLiveNoteService.viewNote(liveId, SessionUtils.getSessionByServerType(mContext, serverType), act, millis, lesson_id, id, courseType, lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
