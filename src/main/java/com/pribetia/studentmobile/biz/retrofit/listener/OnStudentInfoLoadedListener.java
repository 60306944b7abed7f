/*
 * Callback delivering a User on success, or a failure without detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.User;

public interface OnStudentInfoLoadedListener {
    void onSuccess(User user);

    void onFail();

}
