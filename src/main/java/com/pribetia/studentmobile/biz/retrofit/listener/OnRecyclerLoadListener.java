/*
 * Callback that passes a list of IndexView items to onSuccess, or signals onFailed.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.IndexView;

import java.util.List;

public interface OnRecyclerLoadListener {
	public void onSuccess(List<IndexView> o);
	public void onFailed();
}
