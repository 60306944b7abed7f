/*
 * Callback that delivers an ArrayList of CourseEntity on success, or signals a failure without
 * detail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.CourseEntity;

import java.util.ArrayList;

public interface OnPublishedCourseListLoadedListener {
    public void onSuccess(ArrayList<CourseEntity> courseEntities);

    public void onFail();
}
