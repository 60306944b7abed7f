/*
 * Declares two Retrofit form POSTs for activities, both named call: one lists activities for a
 * session token, and the other records that the user joined an activity, with device and app
 * details.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.ActionLogEntity;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActionService {


    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue on it.
     */
    @FormUrlEncoded
    @POST("/apps/activity/list")
    Call<QuestionAndActivityBean> call(@Field("_sessionid4pad_") String token);


    /**
     * deviceType is an int and is sent as decimal text; a null String argument leaves that field
     * out of the form body.
     */
    @FormUrlEncoded
    @POST("/apps/activity/saveJoinLog")
    Call<ActionLogEntity> call(@Field("activityCode") String code,
                               @Field("userRole") String userRole,
                               @Field("deviceType") int deviceType,
                               @Field("browserInfo") String browserInfo,
                               @Field("deviceOsVer") String deviceOsVer,
                               @Field("appVerInfo") String appVerInfo,
                               @Field("deviceBrand") String deviceBrand,
                               @Field("deviceOther") String deviceOther,
                               @Field("_sessionid4pad_") String token);


}
