/*
 * Password change callbacks: show and hide a loading bar, then success or failure with or without
 * a description.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IChangePasswordView {
    void showLoadingBar();
    void hideLoadingBar();
    void onSuccess();
    void onFail();
    void onFail(String desc);
}
