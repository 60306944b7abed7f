package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CommentEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentListEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Two methods post to /live/liveCourseComment/save with different field types. comment sends
 * commentScore as a float and flagAnonymous as a String. saveComment sends the score as a String
 * and flagAnonymous as an int. Both reach the server as form text, so 4.5f is sent as "4.5".
 */
public interface CommentService {


    /**
     *  查询当前登录人员是否拥有评课权限
     *  /live/liveCourseComment/check
     *
     * @param liveCourseCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/liveCourseComment/check")
    Call<CommonEntity> checkCanComment(@Field("liveCourseCode") String liveCourseCode,
                                       @Field("_sessionid4pad_") String sessionId);


    /**
     * 评价直播课程和直播课程老师
     *
     * @param courseScore
     * @param note
     * @param liveCode
     * @param liveCourseCode
     * @param flagAnonymous
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/liveCourseComment/save")
    Call<CommentEntity> comment(@Field("liveCode") String liveCode,
                                @Field("liveCourseCode") String liveCourseCode,
                                @Field("comment") String note,
                                @Field("commentScore") float courseScore,
                                @Field("flagAnonymous") String flagAnonymous,
                                @Field("_sessionid4pad_") String sessionId);


    /**
     * The liveCode parameter fills the liveCourseCode field. pageNo and pageSize are passed
     * through unchanged; nothing here checks their range.
     */
    @FormUrlEncoded
    @POST("/live/liveCourseComment/page")
    Call<LiveCommentListEntity> getCommentList(@Field("liveCourseCode") String liveCode,
                                               @Field("pageNo") int pageIndex,
                                               @Field("pageSize") int size,
                                               @Field("_sessionid4pad_") String sessionId);


    /**
     * 查询评课问题列表
     * 接口url：/live/liveCourseComment/QuestionList
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/liveCourseComment/QuestionList")
    Observable<LiveCommentQuestionEntity> getCommentQuestionList(@Field("_sessionid4pad_") String sessionId);



    /**
     * 评课上传（带评课问题）接口
     * 接口url：/live/liveCourseComment/save
     *
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/liveCourseComment/save")
    Observable<CommentEntity> saveComment(@Field("liveCode") String liveCode,
                                @Field("liveCourseCode") String liveCourseCode,
                                @Field("comment") String note,
                                @Field("commentScore") String courseScore,
                                @Field("flagAnonymous") int flagAnonymous,
                                @Field("questionOptionListStr") String questionOptionListStr,
                                @Field("_sessionid4pad_") String sessionId);

}
