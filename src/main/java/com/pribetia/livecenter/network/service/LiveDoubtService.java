/*
 * Declares Retrofit endpoints for questions on a live course point: posting a question, paging
 * through a point's question list and uploading a question or answer picture. Each operation comes
 * in two forms, one under /live and one under /live4city, and the methods in each pair take the
 * same arguments, so the caller picks the form by which service tree the course belongs to. Every
 * method returns an RxJava 1 Observable, so a request goes out only when it is subscribed to, and
 * again on each further subscription.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The save and page methods are form POSTs, and their int and long arguments are sent as decimal
 * text. A null String argument, such as an empty attachmentIds, drops that field instead of
 * sending an empty value. The picture upload differs by form: qaUpdatePicture sends its six values
 * as a GET query string, while qaUpdatePicture4City sends the same names as form fields in a POST
 * body. pageNo and pageSize are passed through unchecked, so the paging base and size limits are
 * set by the server.
 */
public interface LiveDoubtService {

    /**
     * 发布问题接口
     * 接口url：/live/course/doubt/save
     * @param liveCode
     * @param sessionId
     * @param sectionCode
     * @return
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    public Observable<CommonEntity> saveLiveCourseDoubt(@Field("liveCourseCode") String liveCode,
                                                        @Field("questionContent") String question,
                                                        @Field("attachmentIds") String attachmentIds,
                                                        @Field("sectionCode") String sectionCode,
                                                        @Field("subjectCode") String subjectCode,
                                                        @Field("gradeCode") String gradeCode,
                                                        @Field("sourceType") int sourceType,
                          @Field("_sessionid4pad_") String sessionId);

    /**
     * 发布问题接口
     * 接口url：/live4city/course/doubt/save
     * @param liveCode
     * @param sessionId
     * @param sectionCode
     * @return
     */

    @FormUrlEncoded
    @POST("/live4city/course/doubt/save")
    public Observable<CommonEntity> saveLiveCourseDoubt4City(@Field("liveCourseCode") String liveCode,
                                                             @Field("questionContent") String question,
                                                             @Field("attachmentIds") String attachmentIds,
                                                             @Field("sectionCode") String sectionCode,
                                                             @Field("subjectCode") String subjectCode,
                                                             @Field("gradeCode") String gradeCode,
                                                             @Field("sourceType") int sourceType,
                                           @Field("_sessionid4pad_") String sessionId);

    /**
     * 获取直播课点的问答列表
     * 接口url：/live/course/doubt/student/page
     * @param liveCode
     * @param sessionId
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/student/page")
    public Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList(@Field("liveCourseCode") String liveCode,
                                                                        @Field("pageNo") int pageIndex,
                                                                        @Field("pageSize") int size,
                                                                        @Field("_sessionid4pad_") String sessionId);
    /**
     * 获取分公司直播课点的问答列表
     * 接口url：/live4city/course/doubt/student/page
     * @param liveCode
     * @param sessionId
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/course/doubt/student/page")
    public Observable<LiveCourseDoubtListEntity> getLiveCourseDoubtList4City(@Field("liveCourseCode") String liveCode,
                                                                             @Field("pageNo") int pageIndex,
                                                                             @Field("pageSize") int size,
                                                                             @Field("_sessionid4pad_") String sessionId);


    /**
     * 上传问题、回答图片接口
     * 接口url：/live/doubt/attachment/upload/picture
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param picturePath
     * @param _sessionid4pad_
     * @return
     */
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaUpdatePicture(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId,
                                               @Query("suffix") String suffix,
                                               @Query("attachmentSize") long attachmentSize, @Query("picturePath") String picturePath,
                                               @Query("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 分公司上传问题、回答图片接口
     * 接口url：/live4city/doubt/attachment/upload/picture
     * @param attachmentName
     * @param objectId
     * @param suffix
     * @param attachmentSize
     * @param picturePath
     * @param _sessionid4pad_
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaUpdatePicture4City(@Field("attachmentName") String attachmentName, @Field("objectId") String objectId,
                                                    @Field("suffix") String suffix,
                                                    @Field("attachmentSize") long attachmentSize, @Field("picturePath") String picturePath,
                                                    @Field("_sessionid4pad_") String _sessionid4pad_);

}
