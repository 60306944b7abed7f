/*
 * Declares two POST lookups against the same platform settings path, one filtering by platformName
 * and one by platformCode. Neither sends a session id.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.SearchPlatformEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The leading slash resolves the path from the host root, ignoring any path in the base URL. A
 * null argument is simply omitted from the query.
 */
public interface SearchPlatformService {

    /**********************************推广平台查询**********************************/
    //查询平台列表
    @POST("/global/platform/service/settings")
    Call<SearchPlatformEntity> getPlatformList(@Query("platformName") String platformName);

    //查询平台
    @POST("/global/platform/service/settings")
    Call<SearchPlatformEntity> getPlatformListByCode(@Query("platformCode") String platformCode);
}
