/*
 * Retrofit endpoints, returned as Calls, for the subject, section and grade lists, the textbook
 * chapter tree and knowledge points, each form-posted with the session ticket _sessionid4pad_.
 */
package com.pribetia.askquestions.entity.service;

import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.ResKnowledgePointEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path, field name and result type here matches one in CommonService, so both interfaces
 * reach the same server resources; this one has no student class list. The chapter and
 * knowledge-point calls take the section, grade and subject codes in that order, before the
 * ticket.
 */
public interface MyQuestionAnswerService {

    // 获取载体上的学科列表
    @FormUrlEncoded
    @POST("resorg/common/sectionsubjectrel/list")
    Call<OrgSubjectCodeListEntity> getSubjectList(@Field("_sessionid4pad_") String _sessionid4pad_);

    // 获取载体上的学段列表
    @FormUrlEncoded
    @POST("resorg/common/section/list")
    Call<SectionListEntity> getSectionList(@Field("_sessionid4pad_") String _sessionid4pad_);

    // 获取载体上的年级列表
    @FormUrlEncoded
    @POST("resorg/common/graderel/list")
    Call<OrgGradeListEntity> getGradeList(@Field("_sessionid4pad_") String _sessionid4pad_);

    // 获取教材章节树
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 查询知识点列表
    @FormUrlEncoded
    @POST("resorg/common/knowledgepoint/list")
    Call<ResKnowledgePointEntity> getResKnowledgePoint(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);

}
