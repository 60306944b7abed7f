/*
 * Callback that delivers a WrongQuestionEntity on success, or signals a failure without detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;

public interface OnWrongQuestionListener {

    void onSuccess(WrongQuestionEntity wrongQuestionEntity);

    void onFail();
}
