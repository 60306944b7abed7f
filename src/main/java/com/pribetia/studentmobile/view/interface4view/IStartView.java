/*
 * Start-up login callbacks: success, or failure with a message string.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IStartView {
    void onLoginSuccess();
    void onLoginFail(String msg);
}
