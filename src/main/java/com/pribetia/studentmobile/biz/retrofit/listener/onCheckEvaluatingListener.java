/*
 * Callback that delivers a CheckEvaluatingEntity on success, or signals a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;

public interface onCheckEvaluatingListener {

    void onSuccess(CheckEvaluatingEntity entity);

    void onFail();
}
