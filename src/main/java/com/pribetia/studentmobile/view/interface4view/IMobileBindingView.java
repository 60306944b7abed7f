package com.pribetia.studentmobile.view.interface4view;

public interface IMobileBindingView {
    void onSuccess();
    void onBindingSuccess();
    void onFail();
    void onFail(String desc);
    void phoneNumIsExist();
    /**
     * phoneNumNotExist returns the phone; code check success returns phone and code.
     */
    void phoneNumNotExist(String phone);
    void checkVerificationCodeSuccess(String phone, String code);
    void onBindingMailSuccess();
    void sendMailSuccess();
    void checkMailSuccess();
}
