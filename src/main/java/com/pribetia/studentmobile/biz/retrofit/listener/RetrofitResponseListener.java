/*
 * Generic callback that yields typed data on success, or an integer code on failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface RetrofitResponseListener<T> {

	public void onSuccess(T data);

	public void onFailure(int code);

}
