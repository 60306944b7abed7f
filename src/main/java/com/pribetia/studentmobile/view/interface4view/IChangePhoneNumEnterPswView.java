/*
 * Callbacks for the password step of changing a phone number: unbinding succeeded, or failure with
 * an optional description.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IChangePhoneNumEnterPswView {
    void unBundlingSuccess();
    void onFail();
    void onFail(String desc);
}
