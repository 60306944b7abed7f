/*
 * Submits one feedback entry, made of content, description and module name, for the stored
 * account. The result reaches the listener in one of three ways: onSuccess, onFail with the
 * server's bizMsg when the server rejects it, or onFail with no message for HTTP errors and
 * network failures.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IFeedbackBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.service.FeedbackService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 提交反馈实现类
 **/
public class FeedbackBiz extends BaseBiz implements IFeedbackBiz {
    Retrofit retrofit;
    FeedbackService service;
    /**
     * Holds the constructor's context, while submitFeedback reads the account through its own
     * context argument instead.
     */
    private Context mContext;

    public FeedbackBiz(Context context) {
        super(context);
        this.mContext = context;
        service = createService(FeedbackService.class);
    }

    @Override
    public void submitFeedback(Context context, String content, String description, String moduleName, final OnCommonListener listener) {
        // The constant 30 is sent as the first argument with every submission, ahead of the
        // user-supplied fields.
        Call<CommonEntity> call = service.submitFeedback(30, content, description, moduleName, PreferencesUtils.getAccount(context));
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    // A completed HTTP call is checked for a business-level success flag as well,
                    // so a server rejection is told apart from a transport error.
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
                    } else {
                        // The server's bizMsg is passed on unchanged as the failure message.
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
}
