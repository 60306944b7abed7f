/*
 * Callback passing two point values as strings on success, or signalling onFail.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnPointsListener {

    void onSuccess(String myPoint, String vipPoint);

    void onFail();


}
