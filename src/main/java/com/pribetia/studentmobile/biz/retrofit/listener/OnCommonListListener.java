/*
 * Generic callback with a typed success result and two failure forms, one carrying a message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnCommonListListener<T> {

    void onSuccess(T t);

    void onFail(String errorMsg);

    void onFail();
}
