/*
 * Declares Retrofit endpoints for the question-and-answer lists and for the subjects that belong
 * to each section. Each method sends its arguments as URL-encoded POST form fields and returns an
 * RxJava Observable that carries the parsed response entity. Every method sends the token argument
 * in the form field _sessionid4pad_. Paging works the same way throughout, through pageNo and
 * pageSize, with orderType choosing the sort.
 */
package com.pribetia.qacenter.netBiz.service;

import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAnswerEntity;
import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Callers get a ready Observable from each method, so the request only runs once something
 * subscribes to it.
 */
public interface MyAskService {
    /**
     * Returns the student's own questions, filtered by subject, section and keyword. The response
     * has its own entity type, MyAskListEntity, while the other question lists share
     * CommonQaListEntity.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/student/getMyList")
    Observable<MyAskListEntity> getMyAskList(@Field("subjectCode") String subjectCode,
                                             @Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                             @Field("sectionCode") String sectionCode, @Field("orderType") int orderType, @Field("_sessionid4pad_") String token);

    /**
     * Has the same filters as getMyAskList plus a doubtRange field, and its path lacks the student
     * segment that the other list paths carry.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/getList")
    Observable<CommonQaListEntity> getCityQuesList(@Field("subjectCode") String subjectCode,
                                                   @Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                   @Field("sectionCode") String sectionCode, @Field("orderType") int orderType, @Field("doubtRange") String doubtRange, @Field("_sessionid4pad_") String token);

    /**
     * Takes exactly the same fields as getMyAskList, but parses into CommonQaListEntity, so
     * callers can handle its items with the same code as getCityQuesList and getPerfectList.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/student/getClassList")
    Observable<CommonQaListEntity> getClassQuesList(@Field("subjectCode") String subjectCode,
                                                    @Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                    @Field("sectionCode") String sectionCode, @Field("orderType") int orderType, @Field("_sessionid4pad_") String token);

    /**
     * Has no subject or section filter; the student's replies can only be narrowed by keyword,
     * paging and order.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/student/getMyReplyList")
    Observable<MyAnswerEntity> getMyAnswerList(@Field("keyword") String keyword, @Field("pageNo") int pageNo,
                                               @Field("pageSize") int pageSize, @Field("orderType") int orderType, @Field("_sessionid4pad_") String token);

    /**
     * Is the only list here that also filters by gradeCode, which is sent between sectionCode and
     * orderType.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/student/getPerfectList")
    Observable<CommonQaListEntity> getPerfectList(@Field("subjectCode") String subjectCode,
                                                  @Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                  @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("orderType") int orderType, @Field("_sessionid4pad_") String token);

    //获取学段对应的科目
    @FormUrlEncoded
    @POST("main4city/public/basic/sectionsubjectrel/list")
    Observable<MyAskResEntity> getMyAskSubject(@Field("_sessionid4pad_") String token);
}
