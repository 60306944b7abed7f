/*
 * Sends save, update and delete requests for answers through a Retrofit service created by
 * BaseBiz, and reports each result only to the caller's listener. Every request passes the current
 * session first, followed by the method's own arguments, and is enqueued asynchronously. One
 * shared callback factory maps an HTTP success whose body reports success to onSuccess, a body
 * failure to onFail with the business message, and HTTP errors or transport failures to onFail
 * with no argument.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.service.AnswerQuestionService;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回答的保存、修改、删除。baseUrl 为空时用默认服务器（排班答疑时由调用方传入平台地址）。
 * 与 QuestionBiz 一样分两级判断成功：HTTP 状态，再看返回体的 success。
 */
public class AnswerQuestionBiz extends BaseBiz implements IAnswerQuestionBiz {

    private AnswerQuestionService service;

    public AnswerQuestionBiz(Context context) {
        // A null base URL makes BaseBiz fall back to the default server, as the class comment
        // describes.
        this(context, null);
    }

    public AnswerQuestionBiz(Context context, String baseUrl) {
        super(context, baseUrl);
        // Created after super so that the service is bound to the base URL chosen in BaseBiz.
        service = createService(AnswerQuestionService.class);
    }

    private String session() {
        // Fetched on every request rather than cached, so a session that is refreshed between
        // calls is still used.
        return SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
    }

    @Override
    public void saveAnswer(String doubtId, String doubtAnswerId, String comment, String attachmentIds, String flagAnonymous, OnCommonRetrofitListener<CommonEntity> listener) {
        // Arguments are passed to the service in its declared order; swapping two strings here
        // would send each value under the other's field name.
        service.saveAnswer(session(), doubtId, doubtAnswerId, comment, attachmentIds, flagAnonymous).enqueue(callback(listener));
    }

    @Override
    public void updateAnswer(String doubtAnswerId, String comment, String attachmentIds, String flagAnonymous, OnCommonRetrofitListener<CommonEntity> listener) {
        service.updateAnswer(session(), doubtAnswerId, comment, attachmentIds, flagAnonymous).enqueue(callback(listener));
    }

    @Override
    public void scheduleReplay(String doubtId, String doubtAnswerId, String repliedUserCode, String comment, String attachments,
                               String flagAnonymous, String userCode, String userName, String orgCode, String orgName,
                               String userRole, String userIp, String platformCode, OnCommonRetrofitListener<CommonEntity> listener) {
        // The long positional argument list must match the service signature exactly, because
        // every parameter is a String and a mistake would still compile.
        service.scheduleReplay(session(), doubtId, doubtAnswerId, repliedUserCode, comment, attachments, flagAnonymous,
                userCode, userName, orgCode, orgName, userRole, userIp, platformCode).enqueue(callback(listener));
    }

    @Override
    public void scheduleUpdate(String answerId, String comment, String attachments, String userCode, String userIp,
                               String platformCode, OnCommonRetrofitListener<CommonEntity> listener) {
        service.scheduleUpdate(session(), answerId, comment, attachments, userCode, userIp, platformCode).enqueue(callback(listener));
    }

    /**
     * 删除回答
     */
    public void deleteAnswer(String answerId, OnCommonRetrofitListener<CommonEntity> listener) {
        // Not part of IAnswerQuestionBiz, so it is reachable only through this concrete class.
        service.deleteAnswer(session(), answerId).enqueue(callback(listener));
    }

    /**
     * Builds a new Callback for each request; the listener is final so that the anonymous class
     * can call it when the response arrives.
     */
    private Callback<CommonEntity> callback(final OnCommonRetrofitListener<CommonEntity> listener) {
        return new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        // Business failure: the server's bizMsg is passed on so the caller can
                        // show it.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    // HTTP errors such as 404 or 500 carry no business message, so the
                    // argument-free onFail is used.
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                // Transport or conversion failures end up here and are reported the same way as
                // HTTP errors.
                listener.onFail();
            }
        };
    }
}
