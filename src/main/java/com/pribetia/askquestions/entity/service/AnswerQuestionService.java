package com.pribetia.askquestions.entity.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.LockEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AnswerQuestionService {

    /**
     * 获取答疑锁
     * @param _sessionid4pad_ ticket
     * @param platformCode 平台标识
     * @param doubtId 问题ID
     * @param modifierCode 用户编号
     * @param modifier 用户名称
     * @param modifierIP 用户ip
     * */
    @FormUrlEncoded
    @POST("/apps/dutyAnswer/getLock")
    Call<LockEntity> getLock(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId, @Field("modifierCode") String modifierCode, @Field("modifier") String modifier, @Field("modifierIP") String modifierIP);

    /**
     * 维持锁
     * @param _sessionid4pad_ ticket
     * @param platformCode 平台标识
     * @param doubtId 问题ID
     * */
     @FormUrlEncoded
     @POST("/apps/dutyAnswer/modifyLockTime")
     Call<LockEntity> modifyLockTime(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId);

    /**
     * 释放锁
     * @param _sessionid4pad_ ticket
     * @param platformCode 平台标识
     * @param doubtId 问题ID
     * @param modifier 用户名称
     * @param modifierIP 用户ip
     * */
    @FormUrlEncoded
    @POST("/apps/dutyAnswer/releaseLock")
    Call<LockEntity> releaseLock(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("platformCode") String platformCode, @Field("doubtId") String doubtId, @Field("modifier") String modifier, @Field("modifierIP") String modifierIP);

    /**
     * 删除答疑
     * @param sessionid ticket
     * @param answerId 答疑id
     * */
    @FormUrlEncoded
    @POST("apps/doubt/answer/delete")
    Call<CommonEntity> deleteAnswer(@Field("_sessionid4pad_") String sessionid, @Field("answerId") String answerId);

    /**
     * 答疑保存接口
     * @param _sessionid4pad_ ticket
     * @param doubtId 问题Id
     * @param doubtAnswerId 答疑id 编辑时才传
     * @param comment 答疑内容
     * @param attachmentIds 附件id
     * @param flagAnonymous 是否匿名（1是0否）
     * */
    @FormUrlEncoded
    @POST("/apps/doubt/answer/saveAnswer")
    Call<CommonEntity> saveAnswer(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtId") String doubtId, @Field("doubtAnswerId") String doubtAnswerId, @Field("comment") String comment, @Field("attachmentIds") String attachmentIds, @Field("flagAnonymous") String flagAnonymous);

    /**
     * 答疑删除接口
     * @param _sessionid4pad_ ticket
     * @param answerId 答疑id
     * @param platformCode 平台code
     * */
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/delete")
    Call<CommonEntity> scheduleDelete(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("answerId") String answerId, @Field("platformCode") String platformCode);

    /**
     * 保存答疑并同步
     * @param _sessionid4pad_  凭证
     * @param doubtId   问题ID
     * @param doubtAnswerId   答案ID
     * @param repliedUserCode   上次回复我的人员编号（即上条答疑回复人员编号）
     * @param comment   答疑内容（文本）
     * @param attachments   附件信息
     * @param flagAnonymous   是否匿名
     * @param userCode   回复用户编号
     * @param userName   回复用户名称
     * @param orgCode   机构编号
     * @param orgName   机构名称
     * @param userRole   回复人角色
     * @param userip   回复人IP
     * @param platformCode   回复人来源
     * */
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/saveAndSync")
    Call<CommonEntity> scheduleReplay(@Field("_sessionid4pad_") String _sessionid4pad_,
                                      @Field("doubtId") String doubtId,
                                      @Field("doubtAnswerId") String doubtAnswerId,
                                      @Field("repliedUserCode") String repliedUserCode,
                                      @Field("comment") String comment,
                                      @Field("attachments") String attachments,
                                      @Field("flagAnonymous") String flagAnonymous,
                                      @Field("userCode") String userCode,
                                      @Field("userName") String userName,
                                      @Field("orgCode") String orgCode,
                                      @Field("orgName") String orgName,
                                      @Field("userRole") String userRole,
                                      @Field("userIp") String userip,
                                      @Field("platformCode") String platformCode);

    /**
     * 编辑答疑接口
     * @param _sessionid4pad_ ticket
     * @param answerId 答疑ID
     * @param comment 答疑内容（文本）
     * @param attachments 附件信息
     * @param userCode 本人的userCode
     * @param userIp 本人的ip
     * @param platformCode 平台code
     * */
    @FormUrlEncoded
    @POST("apps/public/studentDoubt/answer/update")
    Call<CommonEntity> scheduleUpdate(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("answerId") String answerId, @Field("comment") String comment, @Field("attachments") String attachments, @Field("userCode") String userCode, @Field("userIp") String userIp ,@Field("platformCode") String platformCode);

    /**
     * 答疑编辑接口
     * @param _sessionid4pad_ ticket
     * @param doubtAnswerId 答疑id
     * @param comment 答疑内容
     * @param attachmentIds 附件id
     * @param flagAnonymous 是否匿名（1是0否）
     * */
    @FormUrlEncoded
    @POST("/apps/doubt/answer/updateAnswer")
    Call<CommonEntity> updateAnswer(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtAnswerId") String doubtAnswerId, @Field("comment") String comment, @Field("attachmentIds") String attachmentIds, @Field("flagAnonymous") String flagAnonymous);

}
