/*
 * Callback that passes a list of NavButtonEntity items to loadSuccess, or signals loadFailed.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.NavButtonEntity;

import java.util.List;

public interface OnNavButtonLoadedListener {

	void loadSuccess(List<NavButtonEntity> navButtons);

	void loadFailed();
}
