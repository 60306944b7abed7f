/*
 * Generic callback that passes a typed result to onSuccess, or signals onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

/**
 * @discretion：数据加载监听接口
 */
public interface OnDataLoadedListener<T> {

    void onSuccess(T t);

    void onFail();
}
