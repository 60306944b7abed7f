/*
 * Callback delivering a BasicInfoEntity on success, or a failure with no detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;

public interface OnBasicInfoListener {

    void onSuccess(BasicInfoEntity basicInfoEntity);

    void onFail();
}
