/*
 * Declares Retrofit GET endpoints for a student's live records: a paged, filtered record list, the
 * subject list and a summary of unviewed courses, each with the session token as a query
 * parameter.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.MyNotViewRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths with a leading slash resolve from the host root; resorg/common/sectionsubjectrel/list has
 * none, so it resolves against the base URL's own path.
 */
public interface IMyLiveRecordService {

    /**
     * 获取我的直播记录接口
     * 接口url：/live/student/getLiveCourseForRecordPage
     *
     * @param sessionId
     * @return
     */
    @GET("/live/student/getLiveCourseForRecordPage")
    Observable<MyLiveRecordEntity> getMyLiveRecordList(
            @Query("viewStatus") String viewStatus, @Query("liveRange") String liveRange,
            @Query("subjectCode") String subjectCode, @Query("yearTermCode") String yearTermCode,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
            @Query("_sessionid4pad_") String sessionId);


    /**
     * 获取科目
     *
     * @return
     */
    @GET("resorg/common/sectionsubjectrel/list")
    Observable<SubjectEntity> getSubjectList(@Query("_sessionid4pad_") String _sessionid4pad_);



    /**
     * The only method here that returns a Call rather than an Observable, so the caller executes
     * or enqueues it directly.
     */
    @GET("/live/student/getLiveCourseUnViewInfo")
    Call<MyNotViewRecordEntity>getLiveCourseUnViewInfo(@Query("_sessionid4pad_") String _sessionid4pad_);
}
