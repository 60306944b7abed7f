/*
 * Declares the account-security operations: reading account info, sending and checking
 * verification codes, resetting the password, checking whether a phone number exists, and binding
 * or unbinding a phone number or mail address. Every method returns void and reports through a
 * listener, most of them through OnCommonListener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnAccountSafeInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResetPswUserMsgListener;

/**
 * @className: IAccountSafeBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IAccountSafeBiz {
    void getAccountInfo(Context context, OnAccountSafeInfoListener listener);
    void sendVerificationCode(Context context, String mobilePhone, OnCommonListener OnCommonListener);
    /**
     * userCode, orgCode and password are three adjacent Strings, so a swapped argument still
     * compiles.
     */
    void resetPsw(Context context,String userCode,String orgCode,String password,final OnCommonListener OnCommonListener);

    void getVerificationCode(Context context,String phoneNumber,OnCommonListener onGetVerificationCodeListener);
    /**
     * Unlike the methods around it, this check reports through OnResetPswUserMsgListener, not
     * OnCommonListener.
     */
    void checkVerificationCode(Context context,String phoneNumber, String verificationCode,OnResetPswUserMsgListener onGetVerificationCodeListener);
    void bindingMobile(Context context,String mobilePhone, String verificationCode,OnCommonListener listener);
    void unBundlingPhone(Context context, String phoneNumber, OnCommonListener listener);
    void bindingMail(Context context,String mail,OnCommonListener listener);
    /**
     * Takes no address, while unBundlingPhone is given the phone number.
     */
    void unBundlingMail(Context context,OnCommonListener listener);
    void sendMail(Context context,String email,OnCommonListener listener);
    void checkMail(Context context,String email,OnCommonListener listener);
    void checkIsPhoneNumExist(Context context,String phoneNumber, OnCommonListener onCommonListener);

}
