/*
 * Weekly list callbacks: a HomeworkPreferenceEntity on success, or failure with or without a
 * description.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;

public interface IStudySituationWeekListView {
    void onSuccess(HomeworkPreferenceEntity bean);
    void onFail();
    void onFail(String desc);
}
