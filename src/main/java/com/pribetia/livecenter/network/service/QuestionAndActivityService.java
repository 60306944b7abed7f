/*
 * Declares one GET that fetches the questionnaire and activity list, passing the session as a
 * query parameter.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.QuestionAndActivityBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuestionAndActivityService {
    /**
     * 获取问卷和活动
     */
    @GET("/activity/questionnaire/list")
    Call<QuestionAndActivityBean> getAnswerAndActivityList(@Query("_sessionid4pad_") String sessionId);
}
