package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;

/**
 * @className: ICourseDetailBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @description: 获取课堂信息接口
 */
public interface ICourseDetailBiz {
    /**
     * lessonId and classLessonId are both ints. Swapping them still compiles, so callers must keep this
     * order.
     */
    void getBasic(Context context, int lessonId, int classLessonId, OnBasicInfoListener listener);
}
