/*
 * Asks the account-safety service to send a password-reset mail to the given address and relays
 * the outcome to the view.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.view.interface4view.ISendResetPswMailSuccessView;

public class SendResetPswMailSuccessPresenter {
    private ISendResetPswMailSuccessView iSendResetPswMailSuccessView;
    private IAccountSafeBiz iAccountSafeBiz;

    public SendResetPswMailSuccessPresenter(Context context, ISendResetPswMailSuccessView iSendResetPswMailSuccessView ) {
        this.iSendResetPswMailSuccessView = iSendResetPswMailSuccessView;
        this.iAccountSafeBiz = new AccountSafeBiz(context);
    }

    public void sendMail(Context context, String emailAdress) {
        // The address is passed on unchanged. A failure may come with or without a message, and
        // each form reaches the matching view overload, so the view must handle both.
        iAccountSafeBiz.sendMail(context, emailAdress, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iSendResetPswMailSuccessView.sendMailSuccess();
            }

            @Override
            public void onFail() {
                iSendResetPswMailSuccessView.onFail();
            }

            @Override
            public void onFail(String errorMsg) {
                iSendResetPswMailSuccessView.onFail(errorMsg);
            }
        });
    }
}
