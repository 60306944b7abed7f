/*
 * Callback passing two point values as strings on success, or signalling onFailed.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnPointListener {

    void onSuccess(String myPoint, String vipPoint);

    void onFailed();
}
