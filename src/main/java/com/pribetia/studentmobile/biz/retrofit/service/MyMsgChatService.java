/*
 * Declares one GET call that fetches question chat records filtered by term and grade codes.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.MyMsgChatEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 答疑聊天记录
 */
public interface MyMsgChatService {

    /**
     * It sends no _sessionid4pad_ parameter, only the two codes.
     */
    @GET("lesson/question/student/chat")
    Call<MyMsgChatEntity> getItem(@Query("termCode") String termCode, @Query("gradeCode") String gradeCode);
}
