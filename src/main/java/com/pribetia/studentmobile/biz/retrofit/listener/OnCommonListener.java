/*
 * Callback with a success that has no arguments, and two failure forms, one carrying a message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnCommonListener {

	void onSuccess();

	void onFail(String errorMsg);

	void onFail();
}
