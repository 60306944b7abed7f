/*
 * Comment operations for a live course through CommentService: three listener-based methods and
 * two that return RxJava Observables. Each call reads the session id fresh for defaultServerType
 * and passes it as the last argument. A listener method calls onSuccess(body) when both the HTTP
 * status and body.isSuccess() pass. It calls onFail(bizMsg) when the server reports a business
 * failure, and onFail() with no message on an HTTP error or a transport failure. The Observable
 * methods do nothing until subscribed; they then run the request on the io scheduler and deliver
 * the result on the Android main thread.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.CommentEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentListEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.CommentService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentBiz extends BaseBiz implements ICommentBiz {

    private CommentService service;

    public CommentBiz(Context context) {
        super(context);
        service = createService(CommentService.class);
    }

    /**
     * Builds the same service as the one-argument constructor. Because the RxJava adapter is
     * registered in every BaseBiz, both constructors support the Observable methods.
     */
    public CommentBiz(Context context, boolean isRxJava) {
        super(context, isRxJava);
        service = createService(CommentService.class);

    }

    @Override
    public void comment(String liveId, String liveCourseCode, String note
            , float score, String flagAnonymous, final OnCommonRetrofitListener<CommentEntity> listener) {

        // The score is sent as a float here, whereas saveComment sends it as a String.
        service.comment(liveId, liveCourseCode, note, score, flagAnonymous
                , SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<CommentEntity>() {
                    @Override
                    public void onResponse(Call<CommentEntity> call, Response<CommentEntity> response) {
                        if (response.isSuccessful()){
                            // The body is dereferenced directly. A business failure passes the
                            // server's bizMsg on to the listener so that it can be shown.
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });

    }

    @Override
    public void checkCanComment(String liveId, final OnCommonRetrofitListener<CommonEntity> listener) {
        // Asks the server whether the current session may comment on this live session. The answer
        // comes back as the success or failure path of the listener.
        service.checkCanComment(liveId,
                SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<CommonEntity>() {
                    @Override
                    public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public void getCommentList(String liveId, int pageNo, int pageSize, final OnCommonRetrofitListener<LiveCommentListEntity> listener) {
        // pageNo and pageSize are passed through unchanged. Their base and bounds are set by the
        // server.
        service.getCommentList(liveId, pageNo, pageSize
                , SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<LiveCommentListEntity>() {
                    @Override
                    public void onResponse(Call<LiveCommentListEntity> call, Response<LiveCommentListEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body());
                            } else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<LiveCommentListEntity> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }

    @Override
    public Observable<LiveCommentQuestionEntity> getCommentQuestionList() {
        // Retrofit's RxJava Observable is cold, so each subscription sends a new request.
        return service.getCommentQuestionList(
                SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommentEntity> saveComment(String liveCode, String liveCourseCode, String comment, String commentScore, String questionOptionListStr) {
        // The literal 1 is sent on every save, between the score and the option list, and callers
        // cannot change it.
        return service.saveComment(liveCode, liveCourseCode, comment, commentScore,
                1, questionOptionListStr, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
