/*
 * Callback that passes a list of ResourceEntity items to loadSuccess, or signals loadFailed.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.ResourceEntity;

import java.util.List;

public interface OnResourceLoadedListener{
	void loadSuccess(List<ResourceEntity> datas);
	void loadFailed();
}
