/*
 * Callback that delivers a WaitToDoNumEntity on success, or signals a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.WaitToDoNumEntity;

public interface OnWaitingToDoNumListener {
    public void onSuccess(WaitToDoNumEntity entity);

    public void onFail();
}
