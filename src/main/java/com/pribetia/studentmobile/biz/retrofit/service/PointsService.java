/*
 * Declares the Retrofit endpoints for member points: reading the user's point totals, signing on,
 * and paging through point-change and exchange records. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.PointExchangeRecordEntity;
import com.pribetia.studentmobile.bean.retrofit.PointsEntity;
import com.pribetia.studentmobile.bean.retrofit.SignonEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All four calls carry the session id as the _sessionid4pad_ query parameter. The two record lists
 * share PointExchangeRecordEntity and page by pageNo and pageSize, and only getPointRecord adds a
 * direction filter.
 */
public interface PointsService {

    //获取会员积分等信息
    @GET("apps/point/org/user")
    Call<PointsEntity> getPoints(@Query("_sessionid4pad_") String sessionid);

    //签到
    @GET("apps/point/org/signon")
    Call<SignonEntity> sign(@Query("_sessionid4pad_") String sessionid);

    //获取积分记录
    @GET("apps/point/change")
    Call<PointExchangeRecordEntity> getPointRecord(@Query("direction") int direction, @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String sessionid);

    //获取兑换记录
    @GET("apps/point/convert")
    Call<PointExchangeRecordEntity> getExchangeRecord(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                      @Query("_sessionid4pad_") String sessionid);
}
