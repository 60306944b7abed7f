/*
 * Both requests go through a single LiveAndPlaybackDoubtBiz built against the base URL of the
 * given server type. Results reach only the ILiveQuestionView, with failures for the paged list
 * carrying a message and failures for the teacher query carrying none.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.biz.LiveAndPlaybackDoubtBiz;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.socks.library.KLog;

import rx.Observer;

/**
 * Loads the question list of a live course page by page, and the teacher's questions for a course
 * and speaker.
 */
public class LiveDoubtPresenter extends BasePresenter {

    private Context mContext;
    private ILiveQuestionView mILiveQuestionView;
    private LiveAndPlaybackDoubtBiz liveAndPlaybackDoubtBiz;

    public LiveDoubtPresenter(ILiveQuestionView iLive, Context context, CommonConstant.ServerType mServerType) {
        super(context);
        this.mContext = context;
        // The base URL is resolved once at construction, so later requests keep the server chosen
        // here.
        String liveBaseUrl = ServerUrlUtils.getServerUrlBaseByType(mServerType);
        liveAndPlaybackDoubtBiz = new LiveAndPlaybackDoubtBiz(mContext, liveBaseUrl, mServerType);
        this.mILiveQuestionView = iLive;

    }


    /**
     * @param pageIndex pageIndex
     * @param pageSize  pageSize
     */
    public void onGetLiveDoubtList(String liveCourseCode, int pageIndex, int pageSize,
                                   final boolean isLoadMore) {

        // The view receives the page together with isLoadMore, unchanged.
        liveAndPlaybackDoubtBiz.getLiveDoubt(liveCourseCode, pageIndex, pageSize).
                subscribe(new Observer<LiveDoubtListEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the view gets a failure with an empty
                        // message.
                        KLog.a(e.toString());
                        mILiveQuestionView.onGetLiveQuestionFail("");
                    }

                    @Override
                    public void onNext(LiveDoubtListEntity liveQuestionListEntity) {
                        // A null response ends the call with no view callback.
                        if(liveQuestionListEntity==null){
                            return;
                        }
                        // Failure needs both isSuccess false and a code other than 1; code 1 alone
                        // is enough to deliver the list.
                        if (!liveQuestionListEntity.isSuccess()&&liveQuestionListEntity.getCode()!=1){
                            mILiveQuestionView.onGetLiveQuestionFail(liveQuestionListEntity.getBizMsg());
                        }else{
                            mILiveQuestionView.onGetLiveQuestionList(isLoadMore,liveQuestionListEntity);
                        }

                    }
                });
    }

    /**
     * Loads the questions for a course and speaker; a result reaches the view only when it is
     * non-empty.
     */
    public void onGetTeacherLiveDoubt(String courseCode, String speakerCode) {
        liveAndPlaybackDoubtBiz.getTeacherLiveDoubt(courseCode, speakerCode).
                subscribe(new Observer<LiveDoubtListEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mILiveQuestionView.onGetTeacherLiveQuestionFail();
                    }

                    @Override
                    public void onNext(LiveDoubtListEntity liveDoubtEntity) {
                        // Accepted only if the response and its data are non-null, it is marked
                        // success or has code 1, and the list has items; e.g. code 1 with zero
                        // items still goes to the failure callback.
                        if (liveDoubtEntity != null && liveDoubtEntity.getData() != null
                                && (liveDoubtEntity.isSuccess() || liveDoubtEntity.getCode() == 1) && liveDoubtEntity.getData().size() > 0) {
                            mILiveQuestionView.onGetLiveTeacherList(liveDoubtEntity);
                        } else {
                            mILiveQuestionView.onGetTeacherLiveQuestionFail();
                        }
                    }
                });
    }
}
