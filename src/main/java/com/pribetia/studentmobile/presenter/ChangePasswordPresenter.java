/*
 * Changes the user's password through UserSettingBiz, wrapping the request in the view's loading
 * bar and reporting one of three outcomes to IChangePasswordView.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.UserSettingBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IUserSettingBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.view.interface4view.IChangePasswordView;

/**
 * 修改密码的presenter
 */
public class ChangePasswordPresenter {
    private IChangePasswordView iChangePasswordView;
    private IUserSettingBiz iUserSettingBiz;

    public ChangePasswordPresenter(Context context, IChangePasswordView iChangePasswordView) {
        this.iChangePasswordView = iChangePasswordView;
        iUserSettingBiz = new UserSettingBiz(context);
    }

    /**
     * 修改密码
     *
     * @param context     上下文
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(Context context, String oldPassword, String newPassword) {
        // The loading bar is shown before the request, and each of the three callbacks hides it
        // after reporting, so every outcome leaves it hidden.
        iChangePasswordView.showLoadingBar();
        // Both passwords go to the business call as given, with no check in this class.
        iUserSettingBiz.changePassword(context, oldPassword, newPassword, new OnCommonListener() {
            @Override
            public void onSuccess() {
                iChangePasswordView.onSuccess();
                iChangePasswordView.hideLoadingBar();
            }

            @Override
            public void onFail() {
                iChangePasswordView.onFail();
                iChangePasswordView.hideLoadingBar();
            }

            // A failure with a message forwards that text to the view's onFail(String) instead of
            // the message-less onFail.
            @Override
            public void onFail(String msg) {
                iChangePasswordView.onFail(msg);
                iChangePasswordView.hideLoadingBar();
            }
        });
    }
}
