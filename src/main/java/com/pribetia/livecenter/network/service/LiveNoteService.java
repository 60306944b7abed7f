/*
 * Declares Retrofit form POSTs under /apps/note for the notes on a live course point: paging
 * through a point's notes, creating a note, viewing it, liking it, cancelling a like and deleting
 * it. Viewing, liking and creating also send a set of device and app fields alongside the session
 * token, while deleting and cancelling a like send only the note code and token. Every method
 * returns an RxJava 1 Observable, so the request is sent when it is subscribed to.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.EditNoteResEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Several parameter names differ from the form field names they fill: browserName fills
 * browserInfo, appVersion fills appVerInfo, deviceIdentifier fills deviceOther, and imgList fills
 * objectIds. Keep the annotation values unchanged when renaming parameters, because the server
 * reads only the field names. deviceType is an int sent as decimal text, and a null String
 * argument leaves its field out of the body. saveLiveNote sends all image references as one
 * objectIds string, so any joining of several ids happens before the call.
 */
public interface LiveNoteService {
    /**
     * 获取课点笔记列表
     * 接口url：/apps/note/queryLiveCourseNote
     * @param courseId
     * @param pageNo
     * @param pageSize
     * @param _sessionid4pad_
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/queryLiveCourseNote")
    Observable<LiveCourseNoteListEntity> getLiveCourseNote(@Field("liveCourseCode") String courseId,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 删除笔记
     * 接口url：/apps/note/deleteNote
     * @param noteCode
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/deleteNote")
    Observable<LiveCommonResEntity> deleteNote(@Field("noteCode") String noteCode,
                                         @Field("_sessionid4pad_") String _sessionid4pad_);


    /**
     * 查看笔记并记录设备信息
     * 接口url：/apps/note/viewNote
     * @param noteCode
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/viewNote")
    Observable<LiveCommonResEntity> viewNote(@Field("noteCode") String noteCode,
                                             @Field("_sessionid4pad_") String _sessionid4pad_,
                                             @Field("deviceType") int deviceType,
                                             @Field("browserInfo") String browserName,
                                             @Field("appVerInfo") String appVersion,
                                             @Field("deviceBrand") String deviceBrand,
                                             @Field("deviceOsVer") String deviceOsVer,
                                             @Field("deviceOther") String deviceIdentifier);


    /**
     * 笔记点赞
     * 接口url：/apps/note/goodNote
     * @param noteCode
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/goodNote")
    Observable<LiveCommonResEntity> goodNote(@Field("noteCode") String noteCode,
                                         @Field("_sessionid4pad_") String _sessionid4pad_,
                                         @Field("deviceType") int deviceType,
                                         @Field("browserInfo") String browserName,
                                         @Field("appVerInfo") String appVersion,
                                         @Field("deviceBrand") String deviceBrand,
                                         @Field("deviceOsVer") String deviceOsVer,
                                         @Field("deviceOther") String deviceIdentifier);

    /**
     * 取消笔记点赞
     * 接口url：/apps/note/cancelGoodNote
     * @param noteCode
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/cancelGoodNote")
    Observable<LiveCommonResEntity> cancelGoodNote(@Field("noteCode") String noteCode,
                                             @Field("_sessionid4pad_") String _sessionid4pad_);
    /**
     * 直播笔记创建
     * 接口url：/apps/note/saveLiveNote
     * @param liveCode
     * @param imgList
     * @param sectionCode
     * @param _sessionid4pad_
     * @return
     */
    @FormUrlEncoded
    @POST("/apps/note/saveLiveNote")
    Observable<EditNoteResEntity> saveLiveNote(@Field("liveCourseCode") String liveCode,
                                                    @Field("objectIds") String imgList,
                                                    @Field("sectionCode") String sectionCode,
                                                    @Field("gradeCode") String gradeCode,
                                                    @Field("subjectCode") String subjectCode,
                                                    @Field("_sessionid4pad_") String _sessionid4pad_,
                                                    @Field("deviceType") int deviceType,
                                                    @Field("browserInfo") String browserName,
                                                    @Field("appVerInfo") String appVersion,
                                                    @Field("deviceBrand") String deviceBrand,
                                                    @Field("deviceOsVer") String deviceOsVer,
                                                    @Field("deviceOther") String deviceIdentifier);

}
