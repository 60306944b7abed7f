/*
 * Declares Retrofit endpoints for the detail view of a question: the question's full detail, its
 * reply list in a chosen order, a single reply, saving a new question, submitting an answer and
 * appending to an answer. Saving a question and submitting or appending an answer each come in two
 * forms, one under /live and one under /live4city, with identical parameters. Every method is a
 * form POST returning an RxJava 1 Observable, so the request is sent on subscription. doubtCode is
 * what ties a question to its replies across these calls.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.AnsReplayListEntity;
import com.pribetia.livecenter.bean.AnswerInfoEntity;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.QaDetailInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getAnsReplayList, getAnswerInfo and getQaDetailInfo use paths without a leading slash, so they
 * resolve against the base URL's own path; the other paths resolve from the host root.
 * saveQuestion posts to the same /live/course/doubt/save path as
 * LiveDoubtService.saveLiveCourseDoubt, but sends content, attachmentJson and doubtType instead of
 * questionContent and attachmentIds. Submit and append answers take the same six arguments and
 * differ only in path, with flagAnonymous sent as an int.
 */
public interface LiveQaDetailService {

    /**
     * orderType is passed through as decimal text without a range check, so the order each value
     * selects comes from the server.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/getList")
    Observable<AnsReplayListEntity> getAnsReplayList(@Field("doubtCode") String doubtCode,
                                                     @Field("orderType") int orderType,
                                                     @Field("_sessionid4pad_") String token);


    /**
     * A reply is identified by both doubtCode and doubtReplyCode, so both must come from the same
     * question, for example from an entry of getAnsReplayList.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/getInfo")
    Observable<AnswerInfoEntity> getAnswerInfo(@Field("doubtCode") String doubtCode,
                                               @Field("doubtReplyCode") String doubtReplyCode,
                                               @Field("_sessionid4pad_") String token);


    /**
     * 保存问题
     * 接口地址:/live/course/doubt/save
     *
     * @param liveCourseCode
     * @param questionContent
     * @param attachmentIds
     * @param sectionCode
     * @param subjectCode
     * @param gradeCode
     * @param sourceType
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<LiveCommonResEntity> saveQuestion(@Field("liveCourseCode") String liveCourseCode,
                                           @Field("content") String questionContent,
                                           @Field("attachmentJson") String attachmentIds,
                                           @Field("sectionCode") String sectionCode,
                                           @Field("subjectCode") String subjectCode,
                                           @Field("gradeCode") String gradeCode,
                                           @Field("sourceType") int sourceType,
                                           @Field("doubtType") int type,
                                           @Field("_sessionid4pad_") String token);

    /**
     * 保存问题
     * 接口地址:/live4city/course/doubt/save
     *
     * @param liveCourseCode
     * @param questionContent
     * @param attachmentIds
     * @param sectionCode
     * @param subjectCode
     * @param gradeCode
     * @param sourceType
     * @param token
     * @return
     */

    @FormUrlEncoded
    @POST("/live4city/course/doubt/save")
    Observable<LiveCommonResEntity> saveQuestion4City(@Field("liveCourseCode") String liveCourseCode,
                                               @Field("content") String questionContent,
                                               @Field("attachmentJson") String attachmentIds,
                                               @Field("sectionCode") String sectionCode,
                                               @Field("subjectCode") String subjectCode,
                                               @Field("gradeCode") String gradeCode,
                                               @Field("sourceType") int sourceType,
                                               @Field("doubtType") int type,
                                               @Field("_sessionid4pad_") String token);

    /**
     * 分公司解答提交
     *
     * @param doubtCode
     * @param doubtReplyCode
     * @param content
     * @param imgJsonString
     * @param anonymous
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/doubt/answer/save")
    Observable<LiveCommonResEntity> saveReply4City(@Field("doubtCode") String doubtCode,
                                             @Field("doubtReplyCode") String doubtReplyCode,
                                             @Field("content") String content,
                                             @Field("attachmentJson") String imgJsonString,
                                             @Field("flagAnonymous") int anonymous,
                                             @Field("_sessionid4pad_") String token);

    /**
     * 分公司追加
     *
     * @param doubtCode
     * @param doubtReplyCode
     * @param content
     * @param anonymous
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/doubt/answer/update")
    Observable<LiveCommonResEntity> updateReply4City(@Field("doubtCode") String doubtCode,
                                               @Field("doubtReplyCode") String doubtReplyCode,
                                               @Field("content") String content,
                                               @Field("attachmentJson") String imgJsonString,
                                               @Field("flagAnonymous") int anonymous,
                                               @Field("_sessionid4pad_") String token);


    /**
     * 分公司问题、解答、追加问题详情
     *
     * @param doubtCode
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/getInfo")
    Observable<QaDetailInfoEntity> getQaDetailInfo(@Field("doubtCode") String doubtCode,
                                                   @Field("_sessionid4pad_") String token);

    /**
     * 解答提交
     *
     * @param doubtCode
     * @param doubtReplyCode
     * @param content
     * @param imgJsonString
     * @param anonymous
     * @param token
     * @return
     */  @FormUrlEncoded
    @POST("/live/doubt/answer/save")
    Observable<LiveCommonResEntity> saveReply(@Field("doubtCode") String doubtCode,
                                       @Field("doubtReplyCode") String doubtReplyCode,
                                       @Field("content") String content,
                                       @Field("attachmentJson") String imgJsonString,
                                       @Field("flagAnonymous") int anonymous,
                                       @Field("_sessionid4pad_") String token);

    /**
     * 追加
     *
     * @param doubtCode
     * @param doubtReplyCode
     * @param content
     * @param anonymous
     * @param token
     * @return
     */   @FormUrlEncoded
    @POST("/live/doubt/answer/update")
    Observable<LiveCommonResEntity> updateReply(@Field("doubtCode") String doubtCode,
                                          @Field("doubtReplyCode") String doubtReplyCode,
                                          @Field("content") String content,
                                          @Field("attachmentJson") String imgJsonString,
                                          @Field("flagAnonymous") int anonymous,
                                          @Field("_sessionid4pad_") String token);
}
