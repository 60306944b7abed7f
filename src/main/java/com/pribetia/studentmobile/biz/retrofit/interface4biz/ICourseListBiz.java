package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCourseListListener;

import java.util.ArrayList;

/**
 * @className: ICourseListBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @description: ICourseListBiz接口
 */
public interface ICourseListBiz {
    /**
     * pageNo and pageSize are adjacent ints, and subjectCode and lessonName adjacent Strings. The
     * compiler cannot catch a swap in either pair.
     */
    void getCourseList(Context mContext, int gradeTermCode, String subjectCode, String lessonName, int status, int pageNo, int pageSize, final OnCourseListListener<ArrayList<CourseEntity>> listener);
}
