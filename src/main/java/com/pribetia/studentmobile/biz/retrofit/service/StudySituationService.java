/*
 * Declares the Retrofit GET endpoints for a student's study overview: the subject list,
 * accumulated lesson data, and accumulated homework data up to an end date. Each call is keyed by
 * the session id.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.studentmobile.bean.retrofit.SubjectListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getSubjects also sends the caller's long value as the query parameter named _, so calls with
 * different values produce different URLs. endDate is passed through unchanged as a string.
 */
public interface StudySituationService {
    //获取科目列表
    @GET("report/student/home/subject")
    Call<SubjectListEntity> getSubjects(@Query("_sessionid4pad_") String sessionid, @Query("_") long random);

    //获取累计课堂数据
    @GET("student/home/lesson")
    Call<LessonPreferenceEntity> getLessonPreference(@Query("_sessionid4pad_") String sessionid);

    //获取累计作业数据
    @GET("student/home/exercise")
    Call<HomeworkPreferenceEntity> getHomeworkPreference(@Query("_sessionid4pad_") String sessionid,
                                                         @Query("endDate") String endDate);

}
