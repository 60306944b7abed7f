/*
 * Fetches the combined question and activity list for a session id supplied by the caller, and
 * reports the result through an OnCommonRetrofitListener.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.QuestionAndActivityService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionAndActivityBiz extends BaseBiz {
    private QuestionAndActivityService service;

    public QuestionAndActivityBiz(Context mContext) {
        super(mContext);
        service = createService(QuestionAndActivityService.class);
    }

    public void getAnswerAndActivityList(String sessionId, final OnCommonRetrofitListener<QuestionAndActivityBean> listener) {
        // The session id comes from the caller rather than from SessionUtils, so the caller
        // decides which server's session is used.
        service.getAnswerAndActivityList(sessionId)
                .enqueue(new Callback<QuestionAndActivityBean>() {
                    @Override
                    public void onResponse(Call<QuestionAndActivityBean> call, Response<QuestionAndActivityBean> response) {
                        if (response.isSuccessful()) {
                            // A 2xx response with isSuccess false forwards the server's bizMsg.
                            // The no-argument onFail is used for both a non-2xx status and a
                            // transport failure, so the listener cannot tell those two cases
                            // apart.
                            if (response.body().isSuccess()) {
                                listener.onSuccess(response.body());
                            } else {
                                // 数据異常
                                listener.onFail(response.body().getBizMsg());
                            }
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionAndActivityBean> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
