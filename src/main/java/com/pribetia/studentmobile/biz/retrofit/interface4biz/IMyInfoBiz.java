package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnMonthlyStudyDataListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyInfoListener;

/**
 * @className: IMyInfoBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IMyInfoBiz {
    /**
     * startDate and endDate are Strings, so their format must match what the implementation sends.
     */
    void getMonthlyStudyData(Context context,String startDate, String endDate,OnMonthlyStudyDataListener onLoadStudyDataListener);
    void getUserInfo(Context context, OnMyInfoListener onLoadMyInfoListener);
}
