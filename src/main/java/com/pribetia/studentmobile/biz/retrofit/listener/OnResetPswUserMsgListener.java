/*
 * Callback returning an account and a teacher code on success, or a failure with or without a
 * message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnResetPswUserMsgListener {

    void onSuccess(String account, String teacherCode);

    void onFail(String errorMsg);

    void onFail();
}
