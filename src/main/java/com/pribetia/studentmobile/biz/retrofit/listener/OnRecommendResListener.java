/*
 * Generic callback that passes a typed result to onSuccess, or signals onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnRecommendResListener<T> {

    void onSuccess(T t);

    void onFail();

}
