/*
 * Declares one loader for published-course data.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.biz.retrofit.listener.OnPublishedCourseListLoadedListener;

import java.util.HashMap;

/**
 * @ClassName IPublishedCourseBiz
 * @Package com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @Description 业务逻辑接口
 */
public interface IPublishedCourseBiz {
    /**
     * Request parameters arrive as a String-to-String map, with hasBasicToken as a separate flag.
     */
    void loadCoursePublishedData(HashMap<String, String> params, boolean hasBasicToken, OnPublishedCourseListLoadedListener listener);
}
