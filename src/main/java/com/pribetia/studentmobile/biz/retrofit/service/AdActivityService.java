/*
 * Declares one RxJava call that fetches splash-screen ad activities for a terminal type, area and
 * user role.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.AdActivityListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 启动页广告活动
 */
public interface AdActivityService {

    /**
     * An Observable sends no request until something subscribes to it.
     */
    @GET("apps/activity/app/list")
    Observable<AdActivityListEntity> getAdActivityList(@Query("terminalType") String terminalType, @Query("areaCode") int areaCode,
                                                       @Query("userRole") int userRole);
}
