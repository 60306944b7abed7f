/*
 * Generic callback: typed entity on success, failure with or without an error message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnCommonRetrofitListener<T> {

    public void onSuccess(T entity);

    void onFail(String errorMsg);

    void onFail();
}
