package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.EvaluateListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 自测列表. flagFinish 0 = not finished, 1 = finished.
 */
public interface EvaluateService {
    //学生自测列表
    @GET("evaluate/student/list")
    Call<EvaluateListEntity> getEvaluateList(@Query("_sessionid4pad_") String sessionid, @Query("termCode") String termCode,
                                             @Query("gradeCode") String gradeCode, @Query("subjectCode") String subjectCode,
                                             @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                             @Query("flagFinish") int flagFinish);

    //删除自测
    @FormUrlEncoded
    @POST("evaluate/student/delete")
    Call<CommonEntity> deleteEvaluate(@Field("_sessionid4pad_") String sessionid, @Field("evaluateStudentId") Integer evaluateStudentId);
}
