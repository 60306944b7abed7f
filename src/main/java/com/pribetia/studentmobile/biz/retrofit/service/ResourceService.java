/*
 * Declares the Retrofit endpoints for browsing organization resources: filtered, paged lists of
 * courses, tests, documents and special media, detail lookups by code, lookup lists for filters,
 * related-item lists and QR-code playback. The three main list calls take the same run of filter
 * strings (section, grade, subject, textbook version, chapters, knowledge points, share level,
 * sort, second-level type, page, page size and keyword), so one filter state can feed any of them.
 * Each method returns an unsent Call that the caller executes or enqueues, and the response body
 * is converted into the named entity class.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.DocInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.DocumentListEntity;
import com.pribetia.studentmobile.bean.retrofit.QRPlayEntity;
import com.pribetia.studentmobile.bean.retrofit.QuestionListEntity;
import com.pribetia.studentmobile.bean.retrofit.QuestionTypeEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTypeL2Entity;
import com.pribetia.studentmobile.bean.retrofit.SpecialMediaListEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.TestListEntity;
import com.pribetia.studentmobile.bean.retrofit.VideoListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths without a leading slash, such as resorg/media/list, are resolved against the base URL's
 * path. Those starting with a slash (/qr2url, both relevant-list calls and
 * /resorg/special/media/list) are resolved from the host root and drop any path segment of the
 * base URL. A null String query argument is left out of the URL, so unused filters can be passed
 * as null, but the int shareLevel in getQuestionList and getSpecialMediaList is always sent. A
 * null testCode, resCode or docCode path value makes Retrofit throw instead of building the
 * request. playQRResult is the only call here without a session id.
 */
public interface ResourceService {
    //精品课程列表
    @GET("resorg/media/list")
    Call<VideoListEntity> getVideoList(@Query("_sessionid4pad_") String sessionid, @Query("sectionCode") String sectionCode, @Query("gradeCode") String gradeCode, @Query("subjectCode") String subjectCode,
                                       @Query("tbvCode") String tbvCode, @Query("tbcCodes") String tbcCodes, @Query("kpCodes") String kpCodes, @Query("shareLevel") String shareLevel,
                                       @Query("sortType") String sortType, @Query("resTypeL2") String resTypeL2, @Query("pageNo") String pageNo,
                                       @Query("pageSize") String pageSize, @Query("keyword") String keyword);

    //二维码播放
    @GET("/qr2url")
    Call<QRPlayEntity> playQRResult(@Query("username") String username, @Query("url") String url);


    //作业---------------------------------------------------------

    //测评列表
    @GET("resorg/test/list")
    Call<TestListEntity> getTestList(@Query("_sessionid4pad_") String sessionid, @Query("sectionCode") String sectionCode, @Query("gradeCode") String gradeCode, @Query("subjectCode") String subjectCode,
                                     @Query("tbvCode") String tbvCode, @Query("tbcCodes") String tbcCodes, @Query("kpCodes") String kpCodes, @Query("shareLevel") String shareLevel,
                                     @Query("sortType") String sortType, @Query("resTypeL2") String resTypeL2, @Query("pageNo") String pageNo,
                                     @Query("pageSize") String pageSize, @Query("keyword") String keyword);


    //获取试卷详情
    @GET("resorg/test/{testCode}")
    Call<TestInfoEntity> getTestInfo(@Path("testCode") String testCode, @Query("_sessionid4pad_") String sessionid);


    //获取试卷所属资源的类型
    @GET("resorg/common/restypel2/list")
    Call<ResTypeL2Entity> getResTypeL2List(@Query("_sessionid4pad_") String sessionid);

    //题型列表
    @GET("resorg/common/questiontypesubject/list")
    Call<QuestionTypeEntity> getQuestionTypeList(@Query("_sessionid4pad_") String sessionid);

    //题目列表
    @GET("resorg/question/list")
    Call<QuestionListEntity> getQuestionList(@Query("_sessionid4pad_") String sessionid, @Query("shareLevel") int shareLevel);

    //详情
    @GET("resorg/doc/{resCode}")
    Call<DocInfoEntity> getDocInfo(@Path("resCode") String resCode, @Query("_sessionid4pad_") String sessionid);


    //获取详情的相关试卷
    @GET("/resorg/test/relevant/{testCode}")
    Call<TestListEntity> getTestRelevantList(@Path("testCode") String testCode, @Query("pageNo") String pageNo,
                                             @Query("pageSize") String pageSize, @Query("_sessionid4pad_") String sessionid);


    //文档专区列表获取
    @GET("resorg/doc/list")
    Call<DocumentListEntity> getDocumentList(@Query("_sessionid4pad_") String sessionid, @Query("sectionCode") String sectionCode, @Query("gradeCode") String gradeCode,
                                             @Query("subjectCode") String subjectCode, @Query("tbvCode") String tbvCode, @Query("tbcCodes") String tbcCodes,
                                             @Query("kpCodes") String kpCodes, @Query("shareLevel") String shareLevel, @Query("sortType") String sortType, @Query("resTypeL2") String resTypeL2,
                                             @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("keyword") String keyword);


    //获取详情的相关教案
    @GET("/resorg/doc/relevant/{docCode}")
    Call<DocumentListEntity> getDocRelevantList(@Path("docCode") String docCode, @Query("pageNo") String pageNo,
                                                @Query("pageSize") String pageSize, @Query("_sessionid4pad_") String sessionid);


    //专属资源列表获取
    @GET("/resorg/special/media/list")
    Call<SpecialMediaListEntity> getSpecialMediaList(@Query("shareLevel") int shareLevel,
                                                     @Query("resSpecialTypeL1") String resSpecialTypeL1,
                                                     @Query("resSpecialTypeL2") String resSpecialTypeL2,
                                                     @Query("keyword") String keyword,
                                                     @Query("sortType") String sortType,
                                                     @Query("makerOrgCode") String makerOrgCode,
                                                     @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("_sessionid4pad_") String sessionid);

}
