/*
 * Unpublished course callbacks: update the CourseEntity list, report request failure, end
 * load-more.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.CourseEntity;

import java.util.ArrayList;

public interface IUnPublishedCourseView {
    void updateCourseList(ArrayList<CourseEntity> courseEntityArrayList);

    void requestFail();

    void loadMoreComplete();
}
