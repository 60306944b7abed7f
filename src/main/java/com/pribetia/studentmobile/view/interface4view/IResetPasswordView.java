/*
 * Reset password callbacks: success, or failure with or without a description.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IResetPasswordView {
    void onResetSuccess();
    void onFail();
    void onFail(String desc);
}
