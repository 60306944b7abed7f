package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 意见反馈
 */
public interface FeedbackService {

    //提交反馈，content 为 html（文字和截图）
    @FormUrlEncoded
    @POST("apps/feedback/save")
    Call<CommonEntity> submitFeedback(@Field("userRole") int userRole,
                                      @Field("content") String content,
                                      @Field("description") String description,
                                      @Field("moduleName") String moduleName,
                                      @Field("_sessionid4pad_") String sessionid);
}
