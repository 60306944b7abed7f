/*
 * Published course callbacks: update the course list, open course detail, report request failure,
 * end load-more.
 */
package com.pribetia.studentmobile.view.interface4view;

import com.pribetia.studentmobile.bean.CourseEntity;

import java.util.ArrayList;

public interface IPublishedCourseView {
    void updateCourseList(ArrayList<CourseEntity> courseList);

    void toCourseDetailPage();

    void requestFail();

    void loadMoreComplete();
}
