/*
 * Declares one Retrofit form POST that files a report about flagged content and returns a
 * CommonEntity through a Call.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportService {
    /**
     * 举报脏词
     */
    @FormUrlEncoded
    @POST("/main/sensitiveWordTips/saveTips")
    Call<CommonEntity> report(@Field("tipsModule") String tipsModule,
                              @Field("tipsContentId") String tipsContentId,
                              @Field("tipsContent") String tipsContent,
                              @Field("defendantUserCode") String defendantUserCode,
                              @Field("tipsDesc") String tipsDesc,
                              @Field("_sessionid4pad_") String _sessionid4pad_);
}
