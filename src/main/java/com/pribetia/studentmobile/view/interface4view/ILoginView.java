/*
 * Contract between login logic and its screen: the screen supplies the user name and password,
 * stores the session, and receives login results, a CAS server failure, and the Wx bind user list
 * or its failure.
 */
package com.pribetia.studentmobile.view.interface4view;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.WxBindUserListEntity;

import java.util.List;

public interface ILoginView {
    String getUserName();
    String getPassword();
    /**
     * Takes a Context plus user name, session id and password to be stored.
     */
    void savetoSP(Context context,String username, String sessionId, String password);
    void setAccountMsg();
    void onLoginSuccess(String studentId);
    void onLoginFail(String desc);
    void onCASServerFail();
    void onGetWxBindUserList(String unionId, List<WxBindUserListEntity.WxBindDetail> details);
    void onGetWxBindUserListFail(String unionId, String error_description);
    void onFail(String desc);
}
