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
     * page and pageNum are adjacent ints, and gradeCode and subjectCode adjacent Strings. The
     * compiler cannot catch a swap in either pair.
     */
    void getCourseList(Context mContext, int classId, String gradeCode, String subjectCode, int status, int page, int pageNum, final OnCourseListListener<ArrayList<CourseEntity>> listener);
}
