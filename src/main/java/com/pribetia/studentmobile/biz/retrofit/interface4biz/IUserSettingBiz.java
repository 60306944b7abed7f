package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;

/**
 * @discretion：用户设置相关数据的业务层接口
 */
public interface IUserSettingBiz {

    /**
     * 修改密码
     *
     * @param context
     * @param psw
     * @param newPsw
     */
    public void changePassword(Context context, String psw, String newPsw, OnCommonListener listener);

}
