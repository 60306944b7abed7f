/*
 * Sends live and recorded playback logs and the online status, and runs the points-dialog check,
 * all through LiveBiz as requests whose outcome is mostly ignored. Every onError here is empty.
 * Responses are ignored except where a callback is given: the SubmitLog overloads signal when
 * their request completes, and checkIntegralDialog passes a successful result to
 * CheckPointCallback. No view is held, so callers are never told of failures.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.util.Log;

import com.pribetia.livecenter.bean.IntegralDialogEntity;
import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;

import rx.Observer;

public class LiveLogPresenter {

    private LiveBiz liveBiz;

    /**
     * The context is used only to build LiveBiz.
     */
    public LiveLogPresenter(Context context){
        liveBiz = new LiveBiz(context);
    }

    /**
     * 保存直播学习日志
     */
    public void saveLivePlayLog(String courseCode, String stuId, int playType, int operateType, String userLogId){
        // Both the result and any error are ignored; the overload taking SubmitLog is the one that
        // reports when the request has finished.
        liveBiz.saveLivePlayLog(courseCode, stuId, playType, operateType, userLogId).subscribe(new Observer<NoDataResponseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoDataResponseEntity entity) {

            }
        });
    }


    /**
     * 保存直播学习日志
     */
    public void saveLivePlayLog(String courseCode, String stuId, int playType, int operateType, String userLogId, final SubmitLog submitLog){
        liveBiz.saveLivePlayLog(courseCode, stuId, playType, operateType, userLogId).subscribe(new Observer<NoDataResponseEntity>() {
            @Override
            public void onCompleted() {
                // The callback is tied to onCompleted rather than onNext, so it runs only when the
                // stream ends without error and never after onError. It does not look at the
                // response content.
                if(submitLog!=null)
                    submitLog.submitLogSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoDataResponseEntity entity) {

            }
        });
    }

    /**
     * 保存录播播放日志
     * @param resCode
     * @param resTypeL1
     * @param resTypeL2
     * @param finishedLength
     * @param userLogId
     * @param userViewId
     */
    public void saveLiveRecordPlayLog(String resCode, int resTypeL1, int resTypeL2, int finishedLength, String userLogId, String userViewId, final SubmitLog submitLog){
        liveBiz.saveLiveRecordPlayLog(resCode, resTypeL1, resTypeL2, finishedLength, userLogId, userViewId).subscribe(new Observer<NoDataResponseEntity>() {
            @Override
            public void onCompleted() {
                // Same rule as the SubmitLog overload of saveLivePlayLog: the callback runs only
                // when no error occurs, whatever the response holds.
                if(submitLog!=null)
                    submitLog.submitLogSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoDataResponseEntity entity) {

            }
        });
    }

    /**
     * 检查积分弹框
     * @param userViewId
     * @param checkPointCallback
     */
    public void checkIntegralDialog(String userViewId, final CheckPointCallback checkPointCallback){
        liveBiz.checkIntegralDialog(userViewId).subscribe(new Observer<IntegralDialogEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IntegralDialogEntity integralDialogEntity) {
                // The callback fires only for a non-null entity with isSuccess true. Failures and
                // errors produce no call at all, and a null callback is allowed.
                if(integralDialogEntity!=null && integralDialogEntity.isSuccess()){
                    if(checkPointCallback!=null){
                        checkPointCallback.onCheckSuccess(integralDialogEntity);
                    }
                }
            }
        });
    }

    /**
     * 保存看直播状态
     * @param courseCode
     * @param stuId
     * @param onlineStatus
     * 直播在线状态
     */
    public void saveUserLiveOnlineStatus(String courseCode, String stuId, int onlineStatus){
        // onlineStatus is passed on as given; the debug log below is written for every response
        // received, whatever its content.
        liveBiz.saveUserLiveOnlineStatus(courseCode, stuId, onlineStatus).subscribe(new Observer<NoDataResponseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoDataResponseEntity entity) {
                Log.d(LiveLogPresenter.class.getSimpleName(), "用户退出直播观看");
            }
        });
    }

    /**
     * Completion hook used by the two log overloads; it carries no result.
     */
    public interface SubmitLog{
        void submitLogSuccess();
    }

    /**
     * Receives the whole entity after a successful points-dialog check.
     */
    public interface CheckPointCallback{
        void onCheckSuccess(IntegralDialogEntity integralDialogEntity);
    }
}
