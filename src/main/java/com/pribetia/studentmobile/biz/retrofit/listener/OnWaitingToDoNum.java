/*
 * Callback delivering three integer counts on success, or signalling a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnWaitingToDoNum {

    //有三部分
    void onSuccess(int num1,int num2,int num3);

    void onFail();
}
