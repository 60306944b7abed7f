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

/**
 * Every request here sends the session for Constants.defaultServerType, with no per-instance
 * server type.
 */
public class LiveDoubtBiz extends BaseBiz {
    private Context context;
    private LiveDoubtService mLiveDoubtService;

    /**
     * Uses the two-argument BaseBiz constructor, so the base URL is whatever BaseBiz chooses for
     * it.
     */
    public LiveDoubtBiz(Context context) {
        super(context,true);
        this.context = context;
        // Needs retrofit from the super call above.
        mLiveDoubtService = retrofit.create(LiveDoubtService.class);

    }



    //直播问答:视频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateVideo(String lecturerKey, String schoolKey, String title, long size, String url, String videoName, long duraion) {
        // size and duraion are longs passed through unchanged. The request runs on the IO
        // scheduler and results arrive on the main thread.
        return
                mLiveDoubtService.qaLiveUpdateVideo(lecturerKey, schoolKey, title, size, url,videoName, duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播问答：音频上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdateAudio(String lecturerKey, String schoolKey, String title, long size, String url, long duraion) {
        return
                mLiveDoubtService.qaLiveUpdateAudio(lecturerKey, schoolKey, title, size, url,duraion,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    //直播：图片上传地址保存
    public Observable<QAUpdateEntity> qaLiveUpdatePicture(String lecturerKey, String schoolKey, String title, long size, String url) {
        // Pictures carry no name or duration, unlike the video and audio saves.
        return
                mLiveDoubtService.qaLiveUpdatePicture(lecturerKey, schoolKey, title, size, url,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }


    //用户保存提问
    public Observable<CommonEntity> saveLiveQuestion(String title,
                                                     String subjectCode,
                                                     String gradeCode,
                                                     String lecturerId,
                                                     String content,
                                                     String picLocals,
                                                     String videoLocals,
                                                     String voiceLocals) {

        // picLocals, videoLocals and voiceLocals are passed through as given. This variant sends
        // lecturerId, which QABiz.saveLiveQuestion does not.
        return
                mLiveDoubtService.saveLiveQuestion(
                        title,subjectCode,gradeCode,lecturerId,
                        content,picLocals,videoLocals,voiceLocals,
                        SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
