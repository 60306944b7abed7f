/*
 * Declares a single call that looks up area configuration by numeric area code.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.AreaEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 区域服务：按区号获取城市及分校的百家云配置
 */
public interface AreaService {

    @GET("area/info")
    Call<AreaEntity> getAreaInfo(@Query("areaCode") int areaCode);
}
