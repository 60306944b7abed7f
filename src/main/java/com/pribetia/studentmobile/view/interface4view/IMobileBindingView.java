package com.pribetia.studentmobile.view.interface4view;

public interface IMobileBindingView {
    void onSuccess();
    void onBindingSuccess();
    void onFail();
    void onFail(String desc);
    void phoneNumIsExist();
    /**
     * phoneNumNotExist carries an error message; code check success carries the user code and org code.
     */
    void phoneNumNotExist(String errorMsg);
    void checkVerificationCodeSuccess(String userCode, String orgCode);
    void onBindingMailSuccess();
    void sendMailSuccess();
    void checkMailSuccess();
}
