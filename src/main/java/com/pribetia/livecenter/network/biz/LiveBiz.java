/*
 * Wraps the live-course endpoints of LiveService behind methods that attach the session stored for
 * Constants.defaultServerType to each request. Two styles are used: some methods enqueue a
 * Retrofit Call and report through an OnCommonRetrofitListener, while the rest return an
 * Observable that subscribes on the io scheduler and delivers on the Android main thread. The
 * callback methods report failure in different ways: not at all, with a fixed message, with the
 * server's bizMsg, or with a no-argument onFail. getParamToken is the only method that passes no
 * session argument.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.IntegralDialogEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LiveCourseStatus;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.LivePlaybackListEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.bean.TokenCheckEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.LiveService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveBiz extends BaseBiz {

    /**
     * Created once in the constructor through the inherited createService and shared by every
     * method; the session is not stored here but looked up again on each call.
     */
    LiveService service;

    public LiveBiz(Context context) {
        super(context, true);
        service = createService(LiveService.class);
    }

    /**
     * 获取直播课程状态
     */

    public void getLiveStatus(String liveCourseCode, final OnCommonRetrofitListener<Integer> onCommonRetrofitListener) {
        // Retrofit's enqueue runs the request off the calling thread, and on Android its callbacks
        // are delivered on the main thread, so the listener may touch views directly.
        Call<LiveCourseStatus> call = service.getLiveStatus(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        call.enqueue(new Callback<LiveCourseStatus>() {
            @Override
            public void onResponse(Call<LiveCourseStatus> call, Response<LiveCourseStatus> response) {
                // The listener is called only on this path, with just the integer status read from
                // the body's data; an HTTP error, a body whose isSuccess is false or a network
                // error never reaches it, so a caller gets no failure signal from this method.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    onCommonRetrofitListener.onSuccess(response.body().getData().getLiveCourseStatus());
                }
            }

            @Override
            public void onFailure(Call<LiveCourseStatus> call, Throwable t) {
                t.getMessage();
            }
        });
    }

    /**
     * 积分保存
     */
    public void savePoints(int actionCode, String relCode, final OnCommonRetrofitListener<SavePointsEntity> onCommonRetrofitListener) {
        Call<SavePointsEntity> savePointsEntityCall = service.savePoints(actionCode, relCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        savePointsEntityCall.enqueue(new Callback<SavePointsEntity>() {
            @Override
            public void onResponse(Call<SavePointsEntity> call, Response<SavePointsEntity> response) {
                // An HTTP error, a body whose isSuccess is false and a network failure all end in
                // the same fixed message, so the listener cannot tell them apart; on success it
                // receives the whole body rather than its data part.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    onCommonRetrofitListener.onSuccess(response.body());
                } else {
                    onCommonRetrofitListener.onFail("积分保存失败");
                }
            }

            @Override
            public void onFailure(Call<SavePointsEntity> call, Throwable t) {
                onCommonRetrofitListener.onFail("积分保存失败");
            }
        });
    }

    /**
     * 获取直播间内直播课程列表
     */
    public void getLiveCourseList(String liveCode, int page, int pSize, final OnCommonRetrofitListener<LiveCourseListEntity> listener) {
        Call<LiveCourseListEntity> courseEntityCall = service.getLiveCourseList(liveCode, page, pSize, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        courseEntityCall.enqueue(new Callback<LiveCourseListEntity>() {
            @Override
            public void onResponse(Call<LiveCourseListEntity> call, Response<LiveCourseListEntity> response) {
                // Failure is split in two levels: an HTTP error or a network failure gives the
                // no-argument onFail, while a readable body with isSuccess false passes the
                // server's bizMsg unchecked, so it may be null or empty.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Hands over the whole list entity, not only its data; page and pSize were
                        // forwarded to the service unchanged.
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LiveCourseListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取直播课程详情
     */
    public void getLiveCourseInfo(String liveId, final OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean> listener) {
        // Unlike getLiveCourseList, only the data part reaches onSuccess, and a business failure
        // passes bizMsg only when it has text.
        Call<LiveCourseInfoEntity> courseInfoEntityCall = service.getLiveCourseInfo(liveId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        courseInfoEntityCall.enqueue(new Callback<LiveCourseInfoEntity>() {
            @Override
            public void onResponse(Call<LiveCourseInfoEntity> call, Response<LiveCourseInfoEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else if (!TextUtils.isEmpty(response.body().getBizMsg())) {
                        listener.onFail(response.body().getBizMsg());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<LiveCourseInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 报名直播课程
     */
    public void signCourseLive(String liveId, final OnCommonRetrofitListener listener) {
        // The listener is used raw; on success it receives the Boolean true rather than any part
        // of the response body.
        Call<CommonDataEntity> call = service.signCourseLive(liveId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        call.enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else if (!TextUtils.isEmpty(response.body().getBizMsg())) {
                        listener.onFail(response.body().getBizMsg());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 取消直播课程
     */
    public void cancelCourseLive(String liveId, final OnCommonRetrofitListener listener) {
        Call<CommonDataEntity> call = service.cancelCourseLive(liveId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        call.enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, Response<CommonDataEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(true);
                    } else {
                        // Unlike signCourseLive, bizMsg is passed without an emptiness check, so a
                        // null or empty message reaches onFail as it is.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取直播专辑列表
     */
    public Observable<LiveAlbumEntity> getLiveAlbum(String yearTermCode, int liveRange, int liveStatus, String sectionCode, String subjectCode, String gradeCode, String keyword, int pageNum, int pageSize) {
        // Every filter and both paging values pass through unchanged; no defaults are filled in
        // and nothing is checked here, so the caller must supply values for all nine arguments.
        Observable<LiveAlbumEntity> observable = service.getLiveAlbum(yearTermCode, liveRange, liveStatus,
                sectionCode, subjectCode, gradeCode, keyword, pageNum, pageSize, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取年级学期level信息
     */
    public Observable<YearTermEntity> getYearTerm() {
        // Needs no input beyond the session; getGrade below follows the same pattern against its
        // own endpoint.
        Observable<YearTermEntity> observable = service.getYearTerm(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取年级信息
     */
    public Observable<GradeEntity> getGrade() {
        Observable<GradeEntity> observable = service.getGrade(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取当前直播间信息
     */

    public void getCurrentLiveInfo(String liveCode, final OnCommonRetrofitListener<CurrentLiveInfoEntity.CurrentLiveInfoDetail> listener) {
        Call<CurrentLiveInfoEntity> liveInfoEntityCall = service.getCurrentLiveInfo(liveCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        liveInfoEntityCall.enqueue(new Callback<CurrentLiveInfoEntity>() {
            @Override
            public void onResponse(Call<CurrentLiveInfoEntity> call, Response<CurrentLiveInfoEntity> response) {
                if (response.isSuccessful()) {
                    // Success needs both isSuccess and non-null data, so onSuccess never receives
                    // null; a body that fails either test goes to the no-argument onFail and any
                    // server message is dropped.
                    if (response.body().isSuccess() && response.body().getData() != null) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail();
                    }

                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CurrentLiveInfoEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * 获取直播回放列表
     */
    public Observable<LivePlaybackListEntity> getLivePlaybackList(@NonNull String liveCourseCode) {
        // liveCourseCode is marked @NonNull, so callers must always supply it.
        Observable<LivePlaybackListEntity> getLivePlaybackList = service.getLivePlaybackList(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        // As with the other Observable methods, the request is sent only when a subscriber
        // arrives, and the result is delivered on the main thread.
        return getLivePlaybackList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程资料列表
     */
    public Observable<LiveCourseResListEntity> getLiveCourseResList(@NonNull String liveCourseCode) {
        Observable<LiveCourseResListEntity> getLiveCourseResList = service.getLiveCourseResList(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return getLiveCourseResList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存直播播放日志
     */

    public Observable<NoDataResponseEntity> saveLivePlayLog(String liveCourseCode,
                                                            String userCode,
                                                            int playType,
                                                            int operateType,
                                                            String userLogId) {
        // All five arguments are passed as given with the session; this class neither checks nor
        // maps the playType and operateType values.
        Observable<NoDataResponseEntity> noDataResponseEntityObservable = service.saveLivePlayLog(liveCourseCode, userCode, playType, operateType, userLogId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return noDataResponseEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存直播回放播放日志
     */

    public Observable<NoDataResponseEntity> saveLiveRecordPlayLog(String resCode,
                                                                  int resTypeL1,
                                                                  int resTypeL2,
                                                                  int finishedLength,
                                                                  String userLogId,
                                                                  String userViewId) {
        // Appends the fixed value 30 after userViewId on every call; callers cannot change it
        // through this method.
        Observable<NoDataResponseEntity> noDataResponseEntityObservable = service.saveLiveRecordPlayLog(resCode, resTypeL1, resTypeL2, finishedLength, userLogId, userViewId, 30, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return noDataResponseEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 积分弹窗
     */
    public Observable<IntegralDialogEntity> checkIntegralDialog(String userViewId) {
        // Sends only userViewId and the session and returns the response unwrapped.
        Observable<IntegralDialogEntity> integralDialogEntityObservable = service.checkIntegralDialog(userViewId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return integralDialogEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播心跳
     */
    public Observable<NoDataResponseEntity> saveUserLiveOnlineStatus(String liveCourseCode, String userCode, int onlineStatus) {

        // Sends one status report per subscription; this class keeps no timer, so any repeated
        // reporting has to be scheduled by the caller.
        Observable<NoDataResponseEntity> noDataResponseEntityObservable = service.saveUserLiveOnlineStatus(liveCourseCode, userCode, onlineStatus, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));

        return noDataResponseEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取回放直播间信息
     */

    public Observable<LivePlaybackCourseInfoEntity> getLivePlaybackCourseInfo(@NonNull String liveCourseCode) {
        // Despite the local variable's name, this calls the playback-info endpoint and yields
        // LivePlaybackCourseInfoEntity.
        Observable<LivePlaybackCourseInfoEntity> getLiveCourseInfo = service.getLivePlaybackCourseInfo(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return getLiveCourseInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程讨论列表
     */
    public Observable<LivePlaybackDiscussListEntity> getLivePlaybackDiscussList(String liveCourseCode, int page, int pageSize) {

        // page and pageSize are forwarded as given, so the caller drives paging and tracks which
        // page comes next.
        Observable<LivePlaybackDiscussListEntity> getLivePlaybackDiscussListEntityObservable = service.getLivePlaybackDiscussList(liveCourseCode, page, pageSize, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));

        return getLivePlaybackDiscussListEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存课程讨论
     */
    public Observable<CommonDataEntity> saveLivePlaybackDiscuss(String liveCourseCode,
                                                                String repliedCommentId,
                                                                String comment,
                                                                int flagAnonymous) {
        // flagAnonymous is forwarded unchanged as an int. Its meaning is decided by the service.
        Observable<CommonDataEntity> observable = service.saveLivePlaybackDiscuss(liveCourseCode, repliedCommentId, comment, flagAnonymous, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存预习状态
     */
    public Observable<CommonEntity> savePrevStudyStatus(int status, String liveCourseCode) {
        // The int status comes before the course code here, matching the order of the service
        // method's parameters.
        Observable<CommonEntity> observable = service.savePrevStudyStatus(status, liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取预习列表
     */
    public Observable<LiveExerciseListEntity> getLivePreStudyList() {
        // getLivePreStudyList and getLiveExerciseList share the LiveExerciseListEntity response
        // type and differ only in the endpoint they call.
        Observable<LiveExerciseListEntity> observable = service.getLivePreStudyList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取练习列表
     */
    public Observable<LiveExerciseListEntity> getLiveExerciseList() {
        Observable<LiveExerciseListEntity> observable = service.getLiveExerciseList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取预习的更多信息
     */
    public Observable<LivePreStudyInfoEntity> getPrevStudyInfo(String courseId) {
        Observable<LivePreStudyInfoEntity> observable = service.getPrevStudyInfo(courseId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程试卷列表
     */
    public Observable<LiveReportListEntity> getLiveCourseReportList(String yearTermCode) {
        // yearTermCode is the only filter sent besides the session.
        Observable<LiveReportListEntity> getLiveCourseReport = service.getLiveCourseReportList(yearTermCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return getLiveCourseReport.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测直播间权限
     */
    public Observable<LiveCourseInfoEntity> checkLiveRange(String liveCode) {

        // Yields the same LiveCourseInfoEntity type that getLiveCourseInfo unwraps, but here the
        // whole entity is returned as an Observable.
        Observable<LiveCourseInfoEntity> observable = service.checkLiveRange(liveCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测课前预习权限
     */
    public Observable<LivePlaybackCourseInfoEntity> checkLivePreStudyAuth(String liveCourseCode) {

        // checkLivePreStudyAuth and checkLiveExerciseAuth share the LivePlaybackCourseInfoEntity
        // response type and differ only in the endpoint.
        Observable<LivePlaybackCourseInfoEntity> observable = service.checkLivePreStudyAuth(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测课堂练习权限
     */
    public Observable<LivePlaybackCourseInfoEntity> checkLiveExerciseAuth(String liveCourseCode) {

        Observable<LivePlaybackCourseInfoEntity> observable = service.checkLiveExerciseAuth(liveCourseCode, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /*
    * 获取参数token校验信息
    * */
    public Observable<TokenCheckEntity> getParamToken(String paramName) {
        // Passes paramName alone; unlike every other method in this class, no session argument is
        // added.
        Observable<TokenCheckEntity> observable = service.getParamToken(paramName);
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
