package com.pribetia.askquestions.entity.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 举报问答内容。字段按位置绑定，会话凭证在最后。
 */
public interface ReportService {

    /**
     * 举报
     * @param questionId 被举报内容的id（问题、回答或评论）
     * @param reportType 被举报内容的类型（20问题 21回答 22评论）
     * @param reportContent 被举报的内容
     * @param contact 被举报人编号
     * @param extra 举报理由
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("/apps/doubt/operate/report")
    Call<CommonEntity> report(@Field("objectId") String questionId, @Field("dataType") String reportType, @Field("content") String reportContent, @Field("defendantUserCode") String contact, @Field("reason") String extra, @Field("_sessionid4pad_") String _sessionid4pad_);
}
