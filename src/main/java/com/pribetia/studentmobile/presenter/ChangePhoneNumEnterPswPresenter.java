/*
 * Unbinds the account's phone number or mail address through AccountSafeBiz and reports the
 * outcome to IChangePhoneNumEnterPswView. Both requests share the same success and failure
 * callbacks on the view. The callback alone therefore does not tell which unbinding finished, so
 * the view has to remember what it asked for.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.AccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAccountSafeBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.view.interface4view.IChangePhoneNumEnterPswView;

/**
 * Function: 修改手机号前的验证Presenter层
 */

public class ChangePhoneNumEnterPswPresenter {
    private IAccountSafeBiz iAccountSafeBiz;
    private IChangePhoneNumEnterPswView iChangePhoneNumEnterPswView;


    /**
     * The business object is built from the constructor's Context, while each request method
     * passes its own Context to it.
     */
    public ChangePhoneNumEnterPswPresenter(Context context, IChangePhoneNumEnterPswView iChangePhoneNumEnterPswView) {
        this.iChangePhoneNumEnterPswView = iChangePhoneNumEnterPswView;
        iAccountSafeBiz = new AccountSafeBiz(context);
    }

    /**
     * 解绑手机号
     * @param context
     * @param phoneNumber
     */
    public void unBundlingPhone(Context context,String phoneNumber){
        // phoneNumber is passed as given; a failure with a message hands it to onFail(String), and
        // one without calls onFail().
        iAccountSafeBiz.unBundlingPhone(context, phoneNumber, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iChangePhoneNumEnterPswView.unBundlingSuccess();
            }
            @Override
            public void onFail() {
                iChangePhoneNumEnterPswView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iChangePhoneNumEnterPswView.onFail(msg);
            }
        });
    }

    /**
     * 解绑邮箱
     * @param context
     */
    public void unBundlingMail(Context context){
        // Unlike the phone case, no address is sent, only the Context; success calls the same
        // unBundlingSuccess as unBundlingPhone.
        iAccountSafeBiz.unBundlingMail(context, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iChangePhoneNumEnterPswView.unBundlingSuccess();
            }

            @Override
            public void onFail() {
                iChangePhoneNumEnterPswView.onFail();
            }

            @Override
            public void onFail(String msg) {
                iChangePhoneNumEnterPswView.onFail(msg);
            }
        });
    }
}
