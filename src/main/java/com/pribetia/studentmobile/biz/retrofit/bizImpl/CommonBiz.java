/*
 * Fetches the server time for the account stored in preferences and passes it to a listener as a
 * string. onSuccess is called only when the HTTP call completes, the body is present and it
 * reports success; every other outcome, network errors included, calls onFail with no detail.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.ServerTimeEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.service.LoginUserMsgService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe：公共Http请求
 */
public class CommonBiz extends BaseBiz {

    private LoginUserMsgService loginUserMsgService;

    public CommonBiz(Context context) {
        // Uses the one-argument super constructor, so no explicit server base URL is passed here.
        super(context);
        loginUserMsgService = createService(LoginUserMsgService.class);
    }

    /**
     * 获取服务端时间
     */
    public void getServerTime(final OnCommonRetrofitListener<String> listener) {
        // The account is read from preferences once, when the request is built.
        Call<ServerTimeEntity> call = loginUserMsgService.getServerTime(PreferencesUtils.getAccount(mContext));
        call.enqueue(new Callback<ServerTimeEntity>() {
            @Override
            public void onResponse(Call<ServerTimeEntity> call, Response<ServerTimeEntity> response) {
                if (response.isSuccessful()) {
                    ServerTimeEntity entity = response.body();
                    // The null check covers an empty body before the success flag is read.
                    if (null != entity && entity.isSuccess()) {
                        listener.onSuccess(entity.getData());
                    } else {
                        listener.onFail();
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ServerTimeEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
