/*
 * Generic callback that passes a typed result to onSuccess, or signals onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

/**
 * @discretion：该监听服务于错题功能
 */
public interface OnWrongHomeworkListener<T> {

    void onSuccess(T t);

    void onFail();
}
