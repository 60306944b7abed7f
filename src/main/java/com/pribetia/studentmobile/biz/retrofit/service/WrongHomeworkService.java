/*
 * Declares the POST endpoints behind the wrong-question book: per-subject counts for a term and
 * grade, plus the question-type, grade and difficulty option lists used to filter it.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.GradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongHomeworkListEntity;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every value, session id included, goes in the query string even though each call is a POST.
 * getHomeworkType puts subjectCode in the path, so a null subjectCode makes Retrofit throw.
 * getGradeList and getDifficultyList use the same paths as the form-encoded calls in
 * TestAssemblyService but send the session id as a query parameter.
 */
public interface WrongHomeworkService {
    //错题本初始化
    @POST("test/student/wrong/question/num")
    Call<WrongHomeworkListEntity> getSubjectList(@Query("_sessionid4pad_") String sessionid, @Query("termCode") String termCode,
                                                 @Query("gradeCode") String gradeCode);

    //错题本选项之题型筛选
    @POST("resorg/common/questiontypesubject/{subjectCode}/list")
    Call<HomeworkTypeEntity> getHomeworkType(@Path("subjectCode") String subjectCode, @Query("_sessionid4pad_") String sessionid);

    //错题本选项之年级列表
    @POST("orgCommon/gradeTerm/List")
    Call<GradeListEntity> getGradeList(@Query("_sessionid4pad_") String sessionid);

    //错题本选项之难度列表
    @POST("resorg/common/difficulty/list")
    Call<DifficultyListEntity> getDifficultyList(@Query("_sessionid4pad_") String sessionid);

}
