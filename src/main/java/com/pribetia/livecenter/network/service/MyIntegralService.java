/*
 * Declares three form-POST Retrofit calls for live-course points: checking whether a course is
 * playing, fetching the rule for an action code, and checking a playback record. Each call returns
 * a Call and sends the session field.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CheckLiveCourseRecordEntity;
import com.pribetia.livecenter.bean.IntegralRuleEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * chekcLive returns SavePointsEntity, the same result type as LiveService.savePoints, so both
 * responses are parsed alike.
 */
public interface MyIntegralService {

    /**
     * 返回 SavePointsEntity
     *
     * @param liveCourseCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/point/checkLiveCoursePlaying")
    Call<SavePointsEntity> chekcLive(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String session);


    /**
     * 积分规则
     */
    @FormUrlEncoded
    @POST("/apps/point/getRuleAcquireInfo")
    Call<IntegralRuleEntity> getIntegralRule(@Field("actionCode") int actionCode, @Field("_sessionid4pad_") String sessionId);

    /**
     * 检测回放是否满足最大积分数
     */
    @FormUrlEncoded
    @POST("/live/point/checkLiveCourseRecord")
    Call<CheckLiveCourseRecordEntity> checkLiveRecord(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String sessionId);

}
