package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.livecenter.network.service.LiveDoubtService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Doubt requests whose endpoint set is chosen by the server type fixed at construction. The
 * session sent with each request is looked up for that same type.
 */
public class LiveAndPlaybackDoubtBiz extends BaseBiz {

    LiveDoubtService service;

    private CommonConstant.ServerType serverType;

    public LiveAndPlaybackDoubtBiz(Context context, String orgCode, CommonConstant.ServerType serverType) {
        super(context, true, orgCode);
        this.serverType = serverType;
        service = retrofit.create(LiveDoubtService.class);
    }

    /**
     * 保存学习疑问
     */
    public Observable<CommonEntity> saveLiveCourseDoubt(String liveId, String lessonName, String doubtId, String question, String clazzId, String subjectId) {
        Observable<CommonEntity> observable;
        // Only CITY uses the 4City endpoints. Every other type, including a null serverType, falls
        // through to the default endpoints.
        if (serverType == CommonConstant.ServerType.CITY) {
            observable = service.saveLiveCourseDoubt4City(liveId, lessonName, doubtId, question, clazzId, subjectId, 60, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.saveLiveCourseDoubt(liveId, lessonName, doubtId, question, clazzId, subjectId, 60, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers may update views directly. Nothing is sent until subscribed.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播回放学习疑问列表
     */
    public Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList(String courseId) {
        Observable<LiveCourseDoubtListEntity> observable;
        if (serverType == CommonConstant.ServerType.CITY) {
            observable = service.getLiveCourseDoubtList4City(courseId, 1, 100, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.getLiveCourseDoubtList(courseId, 1, 100, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * qa图片上传
     */
    public Observable<QAUpdateEntity> qaUpdatePicture(String liveId, String qrCode, String lessonName, long timeStamp, String signature) {
        Observable<QAUpdateEntity> observable;
        if (serverType == CommonConstant.ServerType.CITY) {
            observable = service.qaUpdatePicture4City(liveId, qrCode, lessonName, timeStamp, signature, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.qaUpdatePicture(liveId, qrCode, lessonName, timeStamp, signature, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
