/*
 * Reset mail callbacks: sending succeeded, or failure with or without a description.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface ISendResetPswMailSuccessView {
    void sendMailSuccess();
    void onFail();
    void onFail(String desc);
}
