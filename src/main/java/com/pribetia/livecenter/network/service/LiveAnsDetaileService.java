package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CheckEntity;
import com.pribetia.livecenter.bean.LiveAnswerAdoptEntity;
import com.pribetia.livecenter.bean.LiveDeleteAnswerEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.livecenter.bean.LiveQAQusDeleteEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LiveAnsDetaileService {
    /**
     * 采纳答案
     * @param doubtCode
     * @param doubtReplyCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/doubt/answer/adopt")
    public Call<LiveAnswerAdoptEntity> adoptBranchAnswer(@Field("doubtCode") String  doubtCode
            ,@Field("doubtReplyCode") String  doubtReplyCode, @Field("_sessionid4pad_") String  sessionId );


    /**
     * 采纳答案分公司
     * @param doubtCode
     * @param doubtReplyCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/doubt/answer/adopt")
    public Call<LiveAnswerAdoptEntity>adoptCityAnswer(@Field("doubtCode") String  doubtCode
            , @Field("doubtReplyCode") String  doubtReplyCode, @Field("_sessionid4pad_") String  sessionId );


    /**
     * 举报
     * @param doubtCode
     * @param doubtReplyCode
     * @param checkSourceType
     * @param orgCode
     * @param userCode
     * @param subjectCode
     * @param sectionCode
     * @param gradeCode
     * @param checkSourceTypeDetail
     * @param content
     * @param contentTime
     * @param attachmentCount
     * @param impeachReason
     * @param branchCode
     * @param sessionId
     * @return
     */

    @FormUrlEncoded
    @POST("/apps/check/impeach/impeach")
    public Call<CheckEntity> reportBranchContent(@Field("doubtCode") String  doubtCode
            ,@Field("doubtReplyCode") String  doubtReplyCode, @Field("checkSourceType") int  checkSourceType
            ,@Field("checkSourceTypeDetail") int  checkSourceTypeDetail
            ,@Field("orgCode") String  orgCode, @Field("userCode") String userCode
            ,@Field("sectionCode") String  sectionCode, @Field("gradeCode") String  gradeCode
            ,@Field("subjectCode") String  subjectCode
            ,@Field("content") String  content, @Field("attachmentCount") int  attachmentCount
            ,@Field("contentTime") String  contentTime, @Field("impeachReason") String  impeachReason
            ,@Field("branchCode") String  branchCode, @Field("_sessionid4pad_") String  sessionId);

    /**
     * 举报分公司
     * @param doubtCode
     * @param doubtReplyCode
     * @param checkSourceType
     * @param orgCode
     * @param userCode
     * @param subjectCode
     * @param sectionCode
     * @param gradeCode
     * @param checkSourceTypeDetail
     * @param content
     * @param contentTime
     * @param attachmentCount
     * @param impeachReason
     * @param branchCode
     * @param sessionId
     * @return
     */


    @FormUrlEncoded
    @POST("/apps4city/check/impeach/impeach")
    public Call<CheckEntity> reportCityContent(@Field("doubtCode") String  doubtCode
            ,@Field("doubtReplyCode") String  doubtReplyCode, @Field("checkSourceType") int  checkSourceType
            ,@Field("checkSourceTypeDetail") int  checkSourceTypeDetail
            ,@Field("orgCode") String  orgCode, @Field("userCode") String userCode
            ,@Field("sectionCode") String  sectionCode, @Field("gradeCode") String  gradeCode
            ,@Field("subjectCode") String  subjectCode
            ,@Field("content") String  content, @Field("attachmentCount") int  attachmentCount
            ,@Field("contentTime") String  contentTime, @Field("impeachReason") String  impeachReason
         ,@Field("branchCode") String  branchCode, @Field("_sessionid4pad_") String  sessionId);
    /**
     * 删除问题
     * @param doubtCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/delete")
    public Call<LiveQAQusDeleteEntity> deleteBranchQA(@Field("doubtCode") String  doubtCode
            , @Field("_sessionid4pad_") String  sessionId);
    /**
     * 删除分公司问题
     * @param doubtCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/course/doubt/delete")
    public Call<LiveQAQusDeleteEntity>  deleteCityQA(@Field("doubtCode") String  doubtCode
            , @Field("_sessionid4pad_") String  sessionId);


    /**
     * 查询问题详情
     * @param doubtCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/course/doubt/info")
    public Call<LiveQADetailEntity>  getBranchLiveQADetail(@Field("doubtCode") String  doubtCode
        ,@Field("_sessionid4pad_") String  sessionId);


    /**
     * 查询解答列表
     * @param doubtCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/doubt/answer/list")
    public Call<LiveQAAnswerEntity>  getBranchQAList(@Field("doubtCode") String  doubtCode
            ,@Field("_sessionid4pad_") String  sessionId);



    /**
     * 查询分公司问题详情
     * @param doubtCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/course/doubt/info")
    public Call<LiveQADetailEntity>  getCityLiveQADetail(@Field("doubtCode") String  doubtCode
            ,@Field("_sessionid4pad_") String  sessionId);


    /**
     * 查询分公司解答列表
     * @param doubtCode
     * @param sessionId
     * @return
     */

    @FormUrlEncoded
    @POST("/live4city/doubt/answer/list")
    public Call<LiveQAAnswerEntity>  getCityQAList(@Field("doubtCode") String  doubtCode
            ,@Field("_sessionid4pad_") String  sessionId);

    /**
     * 删除解答
     * @param doubtCode
     * @param doubtReplyCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live/doubt/answer/delete")
    public Call<LiveDeleteAnswerEntity>  deletBrancheAnswer(@Field("doubtCode") String  doubtCode
            ,@Field("doubtReplyCode") String  doubtReplyCode  ,@Field("_sessionid4pad_") String  sessionId);


    /**
     * 删除分公司解答
     * @param doubtCode
     * @param doubtReplyCode
     * @param sessionId
     * @return
     */
    @FormUrlEncoded
    @POST("/live4city/doubt/answer/delete")
    public Call<LiveDeleteAnswerEntity>  deletCityeAnswer(@Field("doubtCode") String  doubtCode
            ,@Field("doubtReplyCode") String  doubtReplyCode  ,@Field("_sessionid4pad_") String  sessionId);
}
