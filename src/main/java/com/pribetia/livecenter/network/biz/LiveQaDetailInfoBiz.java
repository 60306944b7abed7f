/*
 * Exposes the live Q&A detail, the answer list, a single answer, and question and reply save and
 * update as RxJava Observables. Each one runs the request on the IO scheduler and delivers on the
 * Android main thread. No success checking happens here, so subscribers receive the raw response
 * entity or the error. The session id is looked up again on every call for the ServerType fixed at
 * construction, so a changed session is picked up by the next call. The three write methods call a
 * city-specific service method when the type is CITY and the general one otherwise, while the
 * reads use one service method for all types.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.bean.AnsReplayListEntity;
import com.pribetia.livecenter.bean.AnswerInfoEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.QaDetailInfoEntity;
import com.pribetia.livecenter.network.service.LiveQaDetailService;
import com.pribetia.utils.SessionUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveQaDetailInfoBiz extends BaseBiz {
    private LiveQaDetailService mLiveQaDetailService;
    /**
     * Fixed at construction. It decides which session is looked up on each call and, for the write
     * methods, whether the city variant is used.
     */
    private CommonConstant.ServerType serverType;

    public LiveQaDetailInfoBiz(Context context, String url, CommonConstant.ServerType serverType) {
        super(context, true, url);
        this.serverType = serverType;
        mLiveQaDetailService = createService(LiveQaDetailService.class);
    }

    public Observable<QaDetailInfoEntity> getQaDetailInfo(String questionId, String type) {
        // subscribeOn(io) keeps the request off the subscribing thread, and observeOn(mainThread)
        // delivers results where UI can be touched. The request itself is made when the Observable
        // is subscribed.
        return mLiveQaDetailService.getQaDetailInfo(questionId, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AnsReplayListEntity> getAnsReplayList(String questionId, int orderType, String type) {
        // orderType is passed straight through to the service with no range check.
        return mLiveQaDetailService.getAnsReplayList(questionId, orderType, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AnswerInfoEntity> getAnswerInfo(String questionId, String answerId, String type) {
        return mLiveQaDetailService.getAnswerInfo(questionId, answerId, SessionUtils.getSessionByServerType(mContext, serverType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCommonResEntity> saveQuestion(String liveCourseCode, String content, String attachmentJson, String sectionCode, String subjectCode, String gradeCode, int sourceType, int doubtType, String typeChannelId) {
        // Only CITY selects saveQuestion4City. BRANCH, any other value, or null all go to
        // saveQuestion with the same argument list.
        if (serverType == CommonConstant.ServerType.CITY) {
            return mLiveQaDetailService.saveQuestion4City(liveCourseCode, content, attachmentJson, sectionCode, subjectCode, gradeCode, sourceType, doubtType, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            return mLiveQaDetailService.saveQuestion(liveCourseCode, content, attachmentJson, sectionCode, subjectCode, gradeCode, sourceType, doubtType, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }
    }

    public Observable<LiveCommonResEntity> saveReply(String doubtCode, String doubtReplyCode, String content, String attachmentJson, int flagAnonymous) {
        // Same routing rule as saveQuestion: CITY goes to saveReply4City, and every other type
        // goes to saveReply.
        if (serverType == CommonConstant.ServerType.CITY) {
            return mLiveQaDetailService.saveReply4City(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            return mLiveQaDetailService.saveReply(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

    }

    public Observable<LiveCommonResEntity> updateReply(String doubtCode, String doubtReplyCode, String content, String attachmentJson, int flagAnonymous) {
        // Takes the same arguments as saveReply and is routed by the same CITY check, to
        // updateReply4City or to updateReply.
        if (serverType == CommonConstant.ServerType.CITY) {
            return mLiveQaDetailService.updateReply4City(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            return mLiveQaDetailService.updateReply(doubtCode, doubtReplyCode, content, attachmentJson, flagAnonymous, SessionUtils.getSessionByServerType(mContext, serverType))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

    }
}
