/*
 * Retrofit endpoints that page through questions raised in a live course or its playback, list one
 * speaker's questions, and page the current student's own questions. Each request exists twice,
 * once under a live/ path and once under a live4city/ path. Both copies take the same parameters
 * and return the same types, so the caller picks the deployment by choosing the method.
 */
package com.pribetia.askquestions.entity.service;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every method is a form post returning an RxJava 1 Observable. The paged methods take int pageNo
 * and pageSize, which are always sent because primitives cannot be null; the speaker lists take
 * speakerCode and no paging. Paths with a leading slash resolve from the host root. The two
 * student paths have no leading slash and resolve under the base URL's path, which makes a
 * difference only when that URL has a path segment.
 */
public interface LiveAndPlaybackDoubtService {

    /**
     * 获取直播 - 回放答疑列表
     * */
    @FormUrlEncoded
    @POST("/live4city/course/doubt/page")
    Observable<LiveDoubtListEntity> getLiveDoubt4City(@Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String _sessionid4pad_);
    /**
     * 上课端、复习端获取老师问答列表
     * */
    @FormUrlEncoded
    @POST("/live/course/doubt/speaker/list")
    Observable<LiveDoubtListEntity> getTeacherDoubtSpeaker(@Field("liveCourseCode") String liveCourseCode, @Field("speakerCode") String speakerCode, @Field("_sessionid4pad_") String _sessionid4pad_);
    /**
     * 上课端、复习端获取老师问答列表
     * */
    @FormUrlEncoded
    @POST("/live4city/course/doubt/speaker/list")
    Observable<LiveDoubtListEntity> getTeacherDoubtSpeaker4City(@Field("liveCourseCode") String liveCourseCode, @Field("speakerCode") String speakerCode, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 获取直播 - 回放答疑列表
     * */
    @FormUrlEncoded
    @POST("/live/course/doubt/page")
    Observable<LiveDoubtListEntity> getLiveDoubt(@Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 获取直播 - 我的提问
     * */
    @FormUrlEncoded
    @POST("live/course/doubt/check/page/student")
    Observable<MyQuestionEntity> getliveMyDoubtList(@Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String _sessionid4pad_);
    /**
     * 获取直播 - 我的提问
     * */
    @FormUrlEncoded
    @POST("live4city/course/doubt/check/page/student")
    Observable<MyQuestionEntity> getliveMyDoubtList4City(@Field("liveCourseCode") String liveCourseCode, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String _sessionid4pad_);

}
