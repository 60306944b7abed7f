package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CourseListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课程列表. gradeTermCode joins grade and term ("71" = grade 7, term 1); status 10 = unfinished,
 * 20 = finished.
 */
public interface CourseService {
    //学生课程列表
    @GET("lesson/student/list")
    Call<CourseListEntity> getCourseList(@Query("_sessionid4pad_") String sessionid, @Query("gradeTermCode") int gradeTermCode,
                                         @Query("subjectCode") String subjectCode, @Query("lessonName") String lessonName,
                                         @Query("status") int status, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
