/*
 * Callback returning an integer type and a message on success, or a bare failure.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

public interface OnDocTypeListener {

	public void onSuccess(int type, String msg);

	public void onFail();

}
