package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnLessonPreferenceListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnSubjectListListener;

/**
 * @className: IStudySituationBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IStudySituationBiz {
    /**
     * random is a long here, while getHomeworkPreference takes endDate as a String.
     */
    void getSubjectList(Context context,long random, OnSubjectListListener listener);
    void getLessonPreference(Context context,OnLessonPreferenceListener listener);
    /**
     * OnCommonListListener is used without a type argument, so the compiler does not check the
     * data type.
     */
    void getHomeworkPreference(Context context, String endDate,OnCommonListListener listener);
}
