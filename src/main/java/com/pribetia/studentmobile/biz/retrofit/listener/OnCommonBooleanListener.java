/*
 * Callback reporting a boolean result, or a failure with or without an error message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnCommonBooleanListener {
	void onBoolean(boolean errorMsg);
	void onFail(String errorMsg);

	void onFail();
}
