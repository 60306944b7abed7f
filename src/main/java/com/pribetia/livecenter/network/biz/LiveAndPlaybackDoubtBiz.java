/*
 * Sends learning-question requests for live and playback courses: saving a question, fetching the
 * question list and uploading a question picture. The server type given at construction decides,
 * in every method, whether the CITY endpoint variant or the default one is called and which stored
 * session is attached. Each method returns a Retrofit Observable that subscribes on the io
 * scheduler and delivers on the Android main thread, so a request runs only once a caller
 * subscribes.
 */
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

public class LiveAndPlaybackDoubtBiz extends BaseBiz {

    /**
     * Built once in the constructor from the inherited retrofit instance; every method calls
     * through it.
     */
    LiveDoubtService service;

    /**
     * Fixed at construction: CITY selects the 4City endpoints and any other value the default
     * ones, and the same value selects the session sent.
     */
    private CommonConstant.ServerType serverType;

    public LiveAndPlaybackDoubtBiz(Context context, String url, CommonConstant.ServerType serverType) {
        super(context, true, url);
        this.serverType = serverType;
        service = retrofit.create(LiveDoubtService.class);
    }

    /**
     * 保存学习疑问
     */
    public Observable<CommonEntity> saveLiveCourseDoubt(String liveCourseCode, String questionContent, String attachmentIds, String sectionCode, String subjectCode, String gradeCode) {
        Observable<CommonEntity> observable;
        // Both branches send identical arguments, including the fixed 60; only the endpoint
        // differs.
        if (serverType == CommonConstant.ServerType.CITY) {
            observable = service.saveLiveCourseDoubt4City(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, gradeCode, 60, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.saveLiveCourseDoubt(liveCourseCode, questionContent, attachmentIds, sectionCode, subjectCode, gradeCode, 60, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播回放学习疑问列表
     */
    public Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList(String courseId) {
        Observable<LiveCourseDoubtListEntity> observable;
        if (serverType == CommonConstant.ServerType.CITY) {
            // The method takes no paging arguments; both variants always send the fixed values 1
            // and 100, whatever the caller needs.
            observable = service.getLiveCourseDoubtList4City(courseId, 1, 100, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.getLiveCourseDoubtList(courseId, 1, 100, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * qa图片上传
     */
    public Observable<QAUpdateEntity> qaUpdatePicture(String attachmentName, String objectId, String suffix, long attachmentSize, String picturePath) {
        Observable<QAUpdateEntity> observable;
        if (serverType == CommonConstant.ServerType.CITY) {
            observable = service.qaUpdatePicture4City(attachmentName, objectId, suffix, attachmentSize, picturePath, SessionUtils.getSessionByServerType(mContext, serverType));
        } else {
            observable = service.qaUpdatePicture(attachmentName, objectId, suffix, attachmentSize, picturePath, SessionUtils.getSessionByServerType(mContext, serverType));
        }
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
