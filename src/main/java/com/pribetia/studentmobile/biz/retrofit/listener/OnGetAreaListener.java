/*
 * Callback returning an AreaEntity on success, or a failure carrying an error message.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.AreaEntity;

public interface OnGetAreaListener {

	void onSuccess(AreaEntity entity);

	void onFail(String errorMsg);
}
