/*
 * Callback that delivers a HomeworkPreferenceEntity on success, or signals failure without detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;

public interface OnHomeworkPreferenceListener {
    void onSuccess(HomeworkPreferenceEntity homeworkPreferenceEntity);

    void onFail();
}
