/*
 * Callback delivering a FindAccountSuccessEntity on success, or failure with or without a message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.FindAccountSuccessEntity;

public interface OnFindAccountSuccessListener {
    void onSuccess(FindAccountSuccessEntity findAccountSuccessEntity);

    void onFail(String errorMsg);

    void onFail();
}
