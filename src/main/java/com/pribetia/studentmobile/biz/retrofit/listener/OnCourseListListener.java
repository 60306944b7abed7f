/*
 * Generic callback: typed result plus an integer status on success, or bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnCourseListListener<T> {

    void onSuccess(T t, int status);

    void onFail();
}
