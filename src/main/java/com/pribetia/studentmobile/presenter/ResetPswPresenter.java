package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.view.interface4view.IResetPasswordView;

/**
 * Links the reset-password view to IAccountSafeBiz. Each listener outcome maps to exactly one view
 * call.
 */
public class ResetPswPresenter {
    private IAccountSafeBiz iAccountSafeBiz;

    private IResetPasswordView iResetPasswordView;

    public ResetPswPresenter(Context context, IResetPasswordView iResetPasswordView) {
        this.iAccountSafeBiz = new AccountSafeBiz(context);
        this.iResetPasswordView = iResetPasswordView;
    }

    /**
     * 重置密码
     * @param context 上下文
     * @param userCode
     * @param orgCode
     * @param password
     */
    public void resetPassword(Context context, String userCode, String orgCode, String password) {
        // Failure can arrive with or without a message, and each form is forwarded as is, so the
        // view must handle both. password is passed on unchanged.
        iAccountSafeBiz.resetPsw(context, userCode, orgCode, password ,new OnCommonListener() {
            @Override
            public void onSuccess() {
                iResetPasswordView.onResetSuccess();
            }

            @Override
            public void onFail() {
                iResetPasswordView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iResetPasswordView.onFail(errorMsg);
            }
        });
    }
}
