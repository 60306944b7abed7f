/*
 * Declares one operation that takes no arguments and returns nothing, for business classes to
 * implement.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

public interface ITeachBiz {

    void updateCourseUnpublised();

}
