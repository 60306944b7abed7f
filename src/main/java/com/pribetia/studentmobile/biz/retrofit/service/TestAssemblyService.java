/*
 * Declares the form-encoded POST endpoints used to assemble practice tests. Filter lists come
 * first (grades with terms, section subjects, difficulties, knowledge points and textbook
 * chapters). Question-type counts for chosen knowledge points or chapters follow, and then a
 * confirm call returns an AssemblyCreateEntity. Separate routes cover smart assembly by question
 * count, assembly from wrong questions, and building from an existing test by code. Every
 * parameter, session id included, travels as a form field in the request body rather than the URL.
 * Only createAssemblyFromTest also places a value, testCode, in the path.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.studentmobile.bean.retrofit.DifficultyListEntity;
import com.pribetia.studentmobile.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgGradeListEntity;
import com.pribetia.studentmobile.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.studentmobile.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The count calls and the confirm calls take the same section, subject, grade, difficulty and term
 * fields, and the confirm calls add strctureQustions, so a caller has to keep those values between
 * the two steps. Multi-value fields such as kps, tcs, sectionCodes and structureList are typed as
 * single strings, so any list must be combined into one string by the caller. Retrofit omits a
 * field whose argument is null, which matters for the Integer questionCount, bizVersion and
 * shareLevel, whereas a null testCode path value makes it throw. None of these paths starts with a
 * slash, so all resolve against the base URL's path.
 */
public interface TestAssemblyService {

    //获取年级列表
    @FormUrlEncoded
    @POST("orgCommon/gradeTerm/List")
    Call<OrgGradeListEntity> getGradeList(@Field("_sessionid4pad_") String sessionid);

    //获取科目列表
    @FormUrlEncoded
    @POST("orgCommon/sectionsubject/list")
    Call<OrgSubjectListEntity> getSubjectList(@Field("_sessionid4pad_") String sessionid);

    //获取难度选项列表
    @FormUrlEncoded
    @POST("resorg/common/difficulty/list")
    Call<DifficultyListEntity> getDifficultyList(@Field("_sessionid4pad_") String sessionid);

    //获取知识点下的题型
    @FormUrlEncoded
    @POST("exercise/assemble/student/question/count/kp")
    Call<KPAndTCQuestionTypeEntity> getKPQuestionTypeList(@Field("sectionCode") String sectionCode,
                                                          @Field("subjectCode") String subjectCode,
                                                          @Field("gradeCode") String gradeCode,
                                                          @Field("difficultyCode") String difficultyCode,
                                                          @Field("kps") String kps,
                                                          @Field("termCode") String termCode,
                                                          @Field("_sessionid4pad_") String sessionid);

    //知识点确认，获取题数、组卷KEY
    @FormUrlEncoded
    @POST("exercise/assemble/student/assemble/kp")
    Call<AssemblyCreateEntity> KPConfirm(@Field("sectionCode") String sectionCode,
                                         @Field("subjectCode") String subjectCode,
                                         @Field("gradeCode") String gradeCode,
                                         @Field("difficultyCode") String difficultyCode,
                                         @Field("kps") String kps,
                                         @Field("strctureQustions") String strctureQustions,
                                         @Field("termCode") String termCode,
                                         @Field("_sessionid4pad_") String sessionid);

    //获取章节下的题型
    @FormUrlEncoded
    @POST("exercise/assemble/student/question/count/tc")
    Call<KPAndTCQuestionTypeEntity> getTCQuestionTypeList(@Field("sectionCode") String sectionCode,
                                                          @Field("subjectCode") String subjectCode,
                                                          @Field("gradeCode") String gradeCode,
                                                          @Field("difficultyCode") String difficultyCode,
                                                          @Field("tcs") String tcs,
                                                          @Field("termCode") String termCode,
                                                          @Field("_sessionid4pad_") String sessionid);


    //章节确认，获取数量、组卷Key
    @FormUrlEncoded
    @POST("exercise/assemble/student/assemble/tc")
    Call<AssemblyCreateEntity> TCConfirm(@Field("sectionCode") String sectionCode,
                                         @Field("subjectCode") String subjectCode,
                                         @Field("gradeCode") String gradeCode,
                                         @Field("difficultyCode") String difficultyCode,
                                         @Field("kps") String kps,
                                         @Field("strctureQustions") String strctureQustions,
                                         @Field("termCode") String termCode,
                                         @Field("_sessionid4pad_") String sessionid);


    //获取智能推荐数量
    @FormUrlEncoded
    @POST("exercise/assemble/student/question/count")
    Call<AssemblyQuestionCountEntity> getAssemblyCount(@Field("sectionCodes") String sectionCodes,
                                                       @Field("subjectCodes") String subjectCodes,
                                                       @Field("gradeCodes") String gradeCodes,
                                                       @Field("difficultyCode") String difficultyCode,
                                                       @Field("kps") String kps,
                                                       @Field("tcs") String tcs,
                                                       @Field("_sessionid4pad_") String sessionid);


    //智能组卷组卷
    @FormUrlEncoded
    @POST("exercise/assemble/student/assemble")
    Call<AssemblyCreateEntity> createAssembly(@Field("sectionCodes") String sectionCodes,
                                              @Field("subjectCodes") String subjectCodes,
                                              @Field("gradeCodes") String gradeCodes,
                                              @Field("difficultyCode") String difficultyCode,
                                              @Field("kps") String kps,
                                              @Field("tcs") String tcs,
                                              @Field("questionCount") Integer questionCount,
                                              @Field("_sessionid4pad_") String sessionid);


    //知识点列表
    @FormUrlEncoded
    @POST("resorg/common/knowledgepoint/list")
    Call<ResKnowledgePointEntity> getResKnowledgePoint(@Field("sectionCode") String sectionCode,
                                                       @Field("gradeCode") String gradeCode,
                                                       @Field("subjectCode") String subjectCode,
                                                       @Field("_sessionid4pad_") String sessionid);

    //教材章节列表
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode,
                                                       @Field("gradeCode") String gradeCode,
                                                       @Field("subjectCode") String subjectCode,
                                                       @Field("_sessionid4pad_") String sessionid);


    //智能组卷：错题组卷
    @FormUrlEncoded
    @POST("test/student/wrong/question/eliminate")
    Call<AssemblyCreateEntity> createTest(@Field("subjectCode") String subjectCode,
                                          @Field("structureList") String structureList,
                                          @Field("dateSource") String dateSource,
                                          @Field("_sessionid4pad_") String sessionid);

    //精品资源组卷
    @FormUrlEncoded
    @POST("evaluate/student/add/{testCode}")
    Call<AssemblyCreateEntity> createAssemblyFromTest(@Path("testCode") String testCode,
                                                      @Field("bizVersion") Integer bizVersion,
                                                      @Field("shareLevel") Integer shareLevel,
                                                      @Field("_sessionid4pad_") String sessionid);

}
