/*
 * Relays account-security requests from a view to an IAccountSafeBiz: sending SMS codes and mails,
 * binding a phone or mail, checking that a number exists, and verifying codes and mail. Each
 * listener callback becomes a call on the IMobileBindingView. Every public method builds an
 * anonymous listener that reads the view field, so the view hears results on whichever thread the
 * biz layer calls the listener on, since the presenter does no thread switching. Both fields are
 * set once in the constructor and never reassigned, so one presenter serves one view for its whole
 * life.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResetPswUserMsgListener;
import com.pribetia.studentmobile.view.interface4view.IMobileBindingView;

public class MobileBindingPresenter {
    /**
     * The view that every callback below reports to.
     */
    private IMobileBindingView iMobileBindingView;
    private IAccountSafeBiz iAccountSafeBiz;


    public MobileBindingPresenter(Context context, IMobileBindingView iMobileBindingView) {
        this.iMobileBindingView = iMobileBindingView;
        // The biz is built from the constructor's Context, while each request method takes its own
        // Context argument as well.
        this.iAccountSafeBiz = new AccountSafeBiz(context);
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param context
     */
    public void getVerificationCode(Context context, final String mobile) {
        // Success goes to the generic onSuccess. sendVerificationCode uses the same view method,
        // so the view cannot tell these two results apart by the callback alone.
        iAccountSafeBiz.getVerificationCode(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindingMobile(Context context, final String mobile, final String verificationCode) {
        // A successful bind goes to onBindingSuccess rather than the generic onSuccess, which
        // keeps it apart from code-sending results. Both failure forms pass through unchanged.
        iAccountSafeBiz.bindingMobile(context, mobile, verificationCode, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onBindingSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 绑定邮箱
     */
    public void bindingMail(Context context, final String mail) {
        // Only the mail address is sent, with no verification code. Success is reported as
        // onBindingMailSuccess.
        iAccountSafeBiz.bindingMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onBindingMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 检查手机号是否已存在
     */
    public void checkIsPhoneNumExist(Context context, String mobile) {
        // The mapping here differs from the other methods. onSuccess means the number already
        // exists, and onFail(String) is reported as phoneNumNotExist with the message. The
        // no-argument onFail stays a generic failure, so any change to the biz callbacks for this
        // check must keep all three in step.
        iAccountSafeBiz.checkIsPhoneNumExist(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.phoneNumIsExist();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.phoneNumNotExist(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(Context context, String mobile) {
        // Uses the same view callbacks as getVerificationCode; only the biz call differs.
        iAccountSafeBiz.sendVerificationCode(context, mobile, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.onSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 验证验证码
     */
    public void checkVerificationCode(Context context, String mobile, String verificationCode) {
        // OnResetPswUserMsgListener's success carries a user name and a token, and both pass
        // unchanged to the view.
        iAccountSafeBiz.checkVerificationCode(context, mobile, verificationCode, new OnResetPswUserMsgListener() {
            @Override
            public void onSuccess(String userName, String token) {
                iMobileBindingView.checkVerificationCodeSuccess(userName, token);
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 验证邮箱
     */
    public void checkMail(Context context, String mail) {
        // Success goes to checkMailSuccess, and failures use the shared onFail forms.
        iAccountSafeBiz.checkMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.checkMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

    /**
     * 发送邮件
     */
    public void sendMail(Context context, String mail) {
        // Success goes to sendMailSuccess, and failures use the shared onFail forms.
        iAccountSafeBiz.sendMail(context, mail, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iMobileBindingView.sendMailSuccess();
            }

            @Override
            public void onFail() {
                iMobileBindingView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iMobileBindingView.onFail(msg);
            }
        });
    }

}
