package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.studentmobile.bean.retrofit.MyInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的信息：个人资料与月学习数据
 */
public interface MyInfoService {

    //获取个人信息及所在教学班
    @GET("common/student/info")
    Call<MyInfoEntity> getMyInfo(@Query("_sessionid4pad_") String sessionid);

    //获取某段时间（上月）的学习数据
    @GET("report/student/home/month")
    Call<MonthlyStudyDataEntity> getMonthlyStudyData(@Query("_sessionid4pad_") String sessionid,
                                                     @Query("startDate") String startDate,
                                                     @Query("endDate") String endDate);
}
