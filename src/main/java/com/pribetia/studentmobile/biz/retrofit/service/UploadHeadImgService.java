/*
 * Declares one Retrofit POST that submits a new avatar image value, sending avatarsImg and the
 * session id as URL query parameters rather than in a request body.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.RequestResultEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadHeadImgService {
    //提交用户头像图片
    @POST("common/avatarsImg/modify")
    Call<RequestResultEntity> uploadHeadImg(@Query("avatarsImg") String avatarsImg, @Query("_sessionid4pad_") String sessionid);
}
