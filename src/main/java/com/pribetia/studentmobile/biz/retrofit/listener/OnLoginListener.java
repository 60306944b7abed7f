/*
 * Login callback: success carries an integer code, failure comes with or without a message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnLoginListener {
    void loginSuccess(int errorCode);

    void loginFailed(String errorMsg);

    void loginFailed();
}
