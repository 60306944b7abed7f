/*
 * Callback that delivers a MonthlyStudyDataEntity on success, or signals failure through onFailed.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;

public interface OnMonthlyStudyDataListener {

    void onSuccess(MonthlyStudyDataEntity monthlyStudyDataEntity);

    void onFailed();
}
