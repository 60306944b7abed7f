/*
 * Wraps the account-safety endpoints: reading the user's bound contacts, binding and unbinding a
 * phone or mail address, and the steps of resetting a password. Each public method builds a call
 * from the one service instance and enqueues it, so results reach the listener asynchronously.
 * Calls for the logged-in user send the account from PreferencesUtils as the session parameter,
 * while the password-reset calls send none. Calls with a plain CommonEntity reply go through the
 * private enqueue helper. getAccountInfo and checkVerificationCode use their own callbacks because
 * their replies carry data.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.ResetPswUserMsgEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResetPswUserMsgListener;
import com.pribetia.studentmobile.biz.retrofit.service.AccountSafeService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: 安全中心（手机号、邮箱绑定）与找回密码实现类
 */
public class AccountSafeBiz extends BaseBiz implements IAccountSafeBiz {
    /**
     * Created once in the constructor and shared by every request method.
     */
    private AccountSafeService service;

    public AccountSafeBiz(Context context) {
        super(context);
        service = createService(AccountSafeService.class);
    }

    @Override
    public void getAccountInfo(Context context, final OnAccountSafeInfoListener listener) {
        service.getAccountInfo(PreferencesUtils.getAccount(context)).enqueue(new Callback<AccountSafeInfoEntity>() {
            @Override
            public void onResponse(Call<AccountSafeInfoEntity> call, Response<AccountSafeInfoEntity> response) {
                // HTTP success, a non-null body and the server's own success flag must all hold;
                // if any fails, onFail() is called with no server message.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    listener.onSuccess(response.body().getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AccountSafeInfoEntity> call, Throwable t) {
                // Network or conversion errors end here, and the listener gets the same onFail()
                // as a rejected reply.
                listener.onFail();
            }
        });
    }

    @Override
    public void sendVerificationCode(Context context, String mobilePhone, OnCommonListener listener) {
        // Sends the reset-flow SMS code without a session, since the user has not logged in.
        enqueue(service.sendVerificationCode(mobilePhone), listener);
    }

    @Override
    public void resetPsw(Context context, String userCode, String orgCode, String password, OnCommonListener listener) {
        // ResetPswPresenter passes the user code, the org code and then the new password.
        enqueue(service.resetPsw(userCode, orgCode, password), listener);
    }

    @Override
    public void getVerificationCode(Context context, String phoneNumber, OnCommonListener listener) {
        // Sends the code for binding a phone, so the stored account goes along as the session.
        enqueue(service.getVerificationCode(phoneNumber, PreferencesUtils.getAccount(context)), listener);
    }

    @Override
    public void checkVerificationCode(Context context, String phoneNumber, String verificationCode, final OnResetPswUserMsgListener listener) {
        service.checkVerificationCode(phoneNumber, verificationCode).enqueue(new Callback<ResetPswUserMsgEntity>() {
            @Override
            public void onResponse(Call<ResetPswUserMsgEntity> call, Response<ResetPswUserMsgEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The userCode and orgCode returned here are the pair resetPsw needs
                        // together with the new password.
                        listener.onSuccess(response.body().getData().getUserCode(), response.body().getData().getOrgCode());
                    } else {
                        // Rejected the code; the server's bizMsg is passed on so the screen can
                        // show it.
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResetPswUserMsgEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void bindingMobile(Context context, String mobilePhone, String verificationCode, OnCommonListener listener) {
        enqueue(service.bindingMobile(mobilePhone, verificationCode, PreferencesUtils.getAccount(context)), listener);
    }

    /**
     * phoneNumber is the bound number to remove.
     */
    @Override
    public void unBundlingPhone(Context context, String phoneNumber, OnCommonListener listener) {
        enqueue(service.unBundlingPhone(phoneNumber, PreferencesUtils.getAccount(context)), listener);
    }

    @Override
    public void bindingMail(Context context, String mail, OnCommonListener listener) {
        enqueue(service.bindingMail(mail, PreferencesUtils.getAccount(context)), listener);
    }

    @Override
    public void unBundlingMail(Context context, OnCommonListener listener) {
        // Unbinding mail sends only the account, because a user has at most one bound mail address
        // here.
        enqueue(service.unBundlingMail(PreferencesUtils.getAccount(context)), listener);
    }

    @Override
    public void sendMail(Context context, String email, OnCommonListener listener) {
        enqueue(service.sendMail(email), listener);
    }

    @Override
    public void checkMail(Context context, String email, OnCommonListener listener) {
        enqueue(service.checkMail(email), listener);
    }

    @Override
    public void checkIsPhoneNumExist(Context context, String phoneNumber, OnCommonListener listener) {
        enqueue(service.checkIsPhoneNumExist(phoneNumber), listener);
    }

    /**
     * A reply with success calls onSuccess, one without passes its bizMsg to onFail(String), and a
     * failed request calls onFail().
     */
    private void enqueue(Call<CommonEntity> call, final OnCommonListener listener) {
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                // A 200 reply with isSuccess false calls onFail(bizMsg), while a 500 reply calls
                // onFail() with no message.
                if (response.isSuccessful()) {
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
