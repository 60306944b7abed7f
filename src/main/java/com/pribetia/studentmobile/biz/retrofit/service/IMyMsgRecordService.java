package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.livecenter.bean.MyNotViewRecordEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的直播记录（分校服务器），与 livecenter 的 IMyLiveRecordService 为同一接口
 */
public interface IMyMsgRecordService {

    //获取未查看的直播课程回放数量
    @GET("/live/student/getLiveCourseUnViewInfo")
    Call<MyNotViewRecordEntity> getLiveCourseUnViewInfo(@Query("_sessionid4pad_") String sessionid);
}
