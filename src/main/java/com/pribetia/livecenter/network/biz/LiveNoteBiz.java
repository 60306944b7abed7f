/*
 * Implements LiveNoteService itself by delegating each call to a generated LiveNoteService, so an
 * instance can be used wherever that interface is expected. Every method drops the sessionId it
 * receives and uses the session stored for the server type given at construction. The other
 * arguments are forwarded unchanged, and each call returns an Observable that subscribes on the io
 * scheduler and delivers on the Android main thread.
 */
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

public class LiveNoteBiz extends BaseBiz implements LiveNoteService {

    /**
     * Calls must go to this delegate and not to this class's own interface methods, or each method
     * would call itself.
     */
    private LiveNoteService mLiveNoteService;

    /**
     * Fixed at construction; it decides which stored session every request carries.
     */
    private CommonConstant.ServerType serverType;

    public LiveNoteBiz(Context context, String url, CommonConstant.ServerType type) {
        super(context, url);
        serverType = type;
        mLiveNoteService = createService(LiveNoteService.class);
    }

    @Override
    public Observable<LiveCourseNoteListEntity> getLiveCourseNote(String liveCourseCode, int pageNo, int pageSize, String sessionId) {
        // The sessionId parameter is ignored, so passing null or an old id has no effect; the
        // session is looked up again on each call.
        return mLiveNoteService.getLiveCourseNote(liveCourseCode, pageNo, pageSize, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<EditNoteResEntity> saveLiveNote(String liveCourseCode, String objectIds, String sectionCode, String gradeCode, String subjectCode, String sessionId, int deviceType, String browserInfo, String appVerInfo, String deviceBrand, String deviceOsVer, String deviceOther) {
        // Device and app details are forwarded unchanged in the same order; only sessionId is
        // replaced.
        return mLiveNoteService.saveLiveNote(liveCourseCode, objectIds, sectionCode, gradeCode, subjectCode, SessionUtils.getSessionByServerType(mContext, serverType), deviceType, browserInfo, appVerInfo, deviceBrand, deviceOsVer, deviceOther)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> goodNote(String noteCode, String sessionId, int deviceType, String browserInfo, String appVerInfo, String deviceBrand, String deviceOsVer, String deviceOther) {
        return mLiveNoteService.goodNote(noteCode, SessionUtils.getSessionByServerType(mContext, serverType), deviceType, browserInfo, appVerInfo, deviceBrand, deviceOsVer, deviceOther)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> cancelGoodNote(String noteCode, String sessionId) {
        // cancelGoodNote and deleteNote send only the note code and the session, with no device
        // details.
        return mLiveNoteService.cancelGoodNote(noteCode, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> deleteNote(String noteCode, String sessionId) {
        return mLiveNoteService.deleteNote(noteCode, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LiveCommonResEntity> viewNote(String noteCode, String sessionId, int deviceType, String browserInfo, String appVerInfo, String deviceBrand, String deviceOsVer, String deviceOther) {
        return mLiveNoteService.viewNote(noteCode, SessionUtils.getSessionByServerType(mContext, serverType), deviceType, browserInfo, appVerInfo, deviceBrand, deviceOsVer, deviceOther)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
