/*
 * Saves live-session question attachments and live questions through a Retrofit service, always
 * with the session for Constants.defaultServerType. Each method forwards its arguments plus that
 * session to the matching service call. It returns an Observable that runs on the IO scheduler and
 * emits on the Android main thread.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.askquestions.entity.service.LiveDoubtService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveDoubtBiz extends BaseBiz {
    private Context context;
    /**
     * Proxy created once in the constructor from the inherited retrofit instance and used by every
     * method.
     */
    private LiveDoubtService mLiveDoubtService;

    public LiveDoubtBiz(Context context) {
        // Passes no base URL, unlike LiveAndPlaybackDoubtBiz, and must run before retrofit.create
        // below, since the superclass supplies retrofit.
        super(context,true);
        this.context = context;
        mLiveDoubtService = retrofit.create(LiveDoubtService.class);

    }



    //直播问答:视频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String attachmentName, String objectId, String suffix, long size, String url, String coverPath, long duraion) {
        // size and duraion are both long and sit apart in the argument list, so mixing them up
        // still compiles; they are forwarded in the order size, url, coverPath, duraion.
        return
                mLiveDoubtService.qaLiveUpdateVideo(attachmentName, objectId, suffix, size, url,coverPath, duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播问答：音频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String attachmentName, String objectId, String suffix, long size, String url, long duraion) {
        // Same as the video save but without a coverPath: the two longs are size, then duraion
        // after url.
        return
                mLiveDoubtService.qaLiveUpdateAudio(attachmentName, objectId, suffix, size, url,duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播：图片上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String attachmentName, String objectId, String suffix, long size, String url) {
        // Pictures carry no cover path or duration, unlike the video and audio saves.
        return
                mLiveDoubtService.qaLiveUpdatePicture(attachmentName, objectId, suffix, size, url,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //用户保存提问
    public Observable<CommonEntity> saveLiveQuestion(String liveCourseCode,
                                                     String questionContent,
                                                     String attachmentIds,
                                                     String sectionCode,
                                                     String subjectCode,
                                                     String gradeCode,
                                                     String sourceType,
                                                     String doubtType) {

        // This variant sends doubtType, which QABiz.saveLiveQuestion does not.
        return
                mLiveDoubtService.saveLiveQuestion(
                        liveCourseCode,questionContent,attachmentIds,sectionCode,
                        subjectCode,gradeCode,sourceType,doubtType,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
