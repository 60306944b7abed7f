/*
 * Callback that delivers a LessonPreferenceEntity on success, or signals failure without detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;

public interface OnLessonPreferenceListener {

    void onSuccess(LessonPreferenceEntity lessonPreferenceEntity);

    void onFail();
}
