package com.pribetia.askquestions.entity.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SubjectFilterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Call-based question endpoints used by QuestionBiz. Arguments bind by position: the session
 * comes first, except in getResTxtBookChapter and fileUploadAdd where it comes last.
 */
public interface QuestionService {

    // 获取教材章节树
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 获取学段对应的学科列表
    @FormUrlEncoded
    @POST("resorg/common/sectionsubjectrel/list")
    Call<SubjectFilterEntity> getSubjectList(@Field("_sessionid4pad_") String _sessionid4pad_);

    // 新增问题
    @FormUrlEncoded
    @POST("apps/doubt/question/save")
    Call<CommonEntity> saveQuestion(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("subjectCode") String subjectCode, @Field("title") String title, @Field("content") String content, @Field("tag") String tag, @Field("chapterCode") String chapterCode, @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("type") String type, @Field("difficulty") String difficulty, @Field("source") String source, @Field("remark") String remark, @Field("attachments") String attachments);

    // 新增回答
    @FormUrlEncoded
    @POST("apps/doubt/answer/saveAnswer")
    Call<CommonEntity> saveAnswer(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtId") String doubtId, @Field("doubtAnswerId") String doubtAnswerId, @Field("repliedUserCode") String repliedUserCode, @Field("comment") String comment, @Field("attachmentIds") String attachmentIds, @Field("flagAnonymous") String flagAnonymous);

    // 删除排班答疑
    @FormUrlEncoded
    @POST("apps/dutyAnswer/schedule/delete")
    Call<CommonEntity> scheduleDelete(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("scheduleId") String scheduleId, @Field("targetId") String targetId);

    // 删除问题
    @FormUrlEncoded
    @POST("apps/doubt/operate/deleteDoubt")
    Call<CommonEntity> deleteQuestion(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtId") String doubtId);

    // 关闭问题
    @FormUrlEncoded
    @POST("apps/doubt/operate/closeDoubt")
    Call<CommonEntity> closeQuestion(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtId") String doubtId);

    // 催问问题
    @FormUrlEncoded
    @POST("apps/doubt/operate/pressDoubt")
    Call<CommonEntity> pressQuestion(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtId") String doubtId);

    // 添加文件上传信息
    @FormUrlEncoded
    @POST("apps/doubt/attachment/add")
    Call<CommonEntity> fileUploadAdd(@Field("fileUrl") String fileUrl, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 修改回答
    @FormUrlEncoded
    @POST("apps/doubt/answer/updateAnswer")
    Call<CommonEntity> updateAnswer(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("doubtAnswerId") String doubtAnswerId, @Field("comment") String comment, @Field("attachmentIds") String attachmentIds);

    // 删除回答
    @FormUrlEncoded
    @POST("apps/doubt/answer/delete")
    Call<CommonEntity> deleteAnswer(@Field("_sessionid4pad_") String _sessionid4pad_, @Field("answerId") String answerId);
}
