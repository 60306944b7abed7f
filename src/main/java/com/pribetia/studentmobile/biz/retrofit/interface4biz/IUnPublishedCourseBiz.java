/*
 * Declares one course-list load whose result comes back through a callback instead of a return
 * value.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.OnDataLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;

public interface IUnPublishedCourseBiz {
    /**
     * Parameters go in as string key-value pairs, and isLoadNow is passed through as given. The
     * result is an ArrayList of CourseEntity on onSuccess, or onFail with no detail.
     */
    public void loadCourseData(HashMap<String, String> params,
                               boolean isLoadNow,
                               OnDataLoadedListener<ArrayList<CourseEntity>> dataLoadedListener);
}
