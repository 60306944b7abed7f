/*
 * Declares one Retrofit POST endpoint that fetches recommended resources for the session, with the
 * session id sent in the query string rather than a body.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.RecommendResEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendResService {
    //获取推荐资源
    @POST("student/home/like")
    Call<RecommendResEntity> getRecommendRes(@Query("_sessionid4pad_") String sessionid);
}
