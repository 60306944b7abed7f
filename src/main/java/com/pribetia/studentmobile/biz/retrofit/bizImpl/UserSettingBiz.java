/*
 * Changes the logged-in user's password through a service proxy that the superclass's
 * createService builds in the constructor. The call sends the old and new password together with
 * the account read from preferences for the Context passed to changePassword. It reports back
 * asynchronously: onSuccess() with no payload when the server accepts, onFail with the server's
 * message on a business rejection, and the no-argument onFail() for HTTP or transport errors.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IUserSettingBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.service.LoginUserMsgService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @Description 个人设置
 */
public class UserSettingBiz extends BaseBiz implements IUserSettingBiz {
    Retrofit retrofit;
    private Context mContext;
    LoginUserMsgService service;

    public UserSettingBiz(Context context) {
        super(context);
        this.mContext = context;
        service = createService(LoginUserMsgService.class);
    }

    @Override
    public void changePassword(Context context, String oldPassword, String newPassword, final OnCommonListener listener) {
        // Both passwords are forwarded exactly as given; this method does no comparison or
        // checking of them before sending.
        service.changePassword(oldPassword, newPassword, PreferencesUtils.getAccount(context)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    // body() is read only after a 2xx status and is expected to be non-null; its
                    // success flag decides between onSuccess and the message-carrying onFail.
                    if (response.body().isSuccess()) {
                        listener.onSuccess();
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

}
