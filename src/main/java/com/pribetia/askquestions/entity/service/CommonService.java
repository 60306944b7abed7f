/*
 * Retrofit endpoints for reference lists used to classify content: grades, subjects, sections, the
 * textbook chapter tree and knowledge points, plus the student's class list. Retrofit builds the
 * implementation from the annotations, and every request carries the session ticket
 * _sessionid4pad_.
 */
package com.pribetia.askquestions.entity.service;

import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.ResKnowledgePointEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.entity.bean.StudentClassEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Five methods return a Call, which runs once through execute() or enqueue(). getStudentClassList
 * returns an RxJava 1 Observable, so the Retrofit instance that creates this interface needs an
 * RxJava call adapter. The form posts put their fields in a url-encoded body, while the class list
 * is a GET with query parameters. No path starts with a slash, so each one resolves under the base
 * URL's path. The chapter and knowledge-point calls take sectionCode, gradeCode and subjectCode,
 * then the ticket, in that signature order.
 */
public interface CommonService {

    /**
     * 获取载体上的年级列表
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("resorg/common/graderel/list")
    Call<OrgGradeListEntity> getGradeList(@Field("_sessionid4pad_") String _sessionid4pad_);


    /**
     * 获取载体上的学科列表
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("resorg/common/sectionsubjectrel/list")
    Call<OrgSubjectCodeListEntity> getSubjectList(@Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 获取载体上的学段列表
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("resorg/common/section/list")
    Call<SectionListEntity> getSectionList(@Field("_sessionid4pad_") String _sessionid4pad_);


    /**
     * 获取教材章节树
     * @param _sessionid4pad_ ticket
     * @param subjectCode 学科编码
     * @param gradeCode 年级编码
     * @param sectionCode 学段编码
     * */
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);


    /**
     * 查询知识点列表
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("resorg/common/knowledgepoint/list")
    Call<ResKnowledgePointEntity> getResKnowledgePoint(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 获取学生班级列表
     * @param _sessionid4pad_ ticket
     * */
    @GET("lesson/share/student/classList")
    Observable<StudentClassEntity> getStudentClassList(@Query("_sessionid4pad_") String _sessionid4pad_);

}
