package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnGetAreaListener;

/**
 * @ClassName IAreaBiz
 * @Package com.pribetia.studentmobile.biz.retrofit.interface4biz
 * @Description 获取地区信息业务逻辑接口
 */
public interface IAreaBiz {
    /**
     * Area info for the given areaCode is delivered to the listener, not returned.
     */
    void getAreaInfo(Context context, int areaCode, OnGetAreaListener listener);
}
