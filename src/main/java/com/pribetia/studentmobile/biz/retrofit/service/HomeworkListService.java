package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 作业列表. status 10 = to do, 20 = submitted and being marked, 30 = marked.
 */
public interface HomeworkListService {
    //学生作业列表
    @GET("exercise/student/list")
    Call<HomeworkListEntity> getHomeworkList(@Query("_sessionid4pad_") String sessionid, @Query("termCode") int termCode,
                                             @Query("gradeCode") int gradeCode, @Query("testName") String testName,
                                             @Query("subjectCode") String subjectCode, @Query("status") int status,
                                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //作业是否可以作答(开始时间)
    @GET("exercise/student/check")
    Call<CheckEvaluatingEntity> checkEvaluating(@Query("_sessionid4pad_") String sessionid, @Query("testCode") String testCode,
                                                @Query("status") int status);
}
