/*
 * Declares Retrofit form POSTs for recorded playback: basic info, a player token and room document
 * URLs. The token and document endpoints each come in two forms over the same path, a Call to
 * execute and an RxJava 1 Observable. Every request takes its form fields from a map the caller
 * builds.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.BJPlaybackDocListEntity;
import com.pribetia.livecenter.bean.BJPlaybackStatusEntity;
import com.pribetia.livecenter.bean.BJPlaybackTokenEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BJLiveService {
    /**
     * 获取播放信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/openapi/playback/getBasicInfo")
    Call<BJPlaybackStatusEntity> getBasicInfo(@FieldMap Map<String, Object> params);




    @FormUrlEncoded
    @POST("/openapi/playback/getPlayerToken")
    Call<BJPlaybackTokenEntity> getPlayerToken(@FieldMap Map<String, Object> params);

    /**
     * Issues the same request as getPlayerToken; a new request goes out on each subscription.
     */
    @FormUrlEncoded
    @POST("/openapi/playback/getPlayerToken")
    Observable<BJPlaybackTokenEntity> getPlayerTokenByRx(@FieldMap Map<String, Object> params);


    /**
     * 获取课件信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/openapi/doc/getRoomDocUrl")
    Call<BJPlaybackDocListEntity> getDocList(@FieldMap Map<String, Object> params);


    /**
     * Same path and map as getDocList, returned as an Observable for callers that chain it with
     * getPlayerTokenByRx.
     */
    @FormUrlEncoded
    @POST("/openapi/doc/getRoomDocUrl")
    Observable<BJPlaybackDocListEntity> getDocListByRx(@FieldMap Map<String, Object> params);
}
