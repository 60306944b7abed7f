/*
 * View callbacks for loading personal info, either success with the entity or failure with a
 * message, plus one result for an avatar change.
 */
package com.pribetia.studentmobile.biz.retrofit.listener;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;

public interface IPersonalInfoView {

	/**
	 * 获取个人信息成功
	 * @param data
     */
	void onGetPersonalInfo(PersonalInfoEntity data);

	/**
	 * 获取个人信息出错
	 * @param errorMsg
     */
	void onGetPersonalInfoFail(String errorMsg);

	/**
	 * Receives the avatar change response as a CommonEntity, which has no separate failure
	 * callback here.
	 */
	void onGetAvatarsModifyRes(CommonEntity data);
}
