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
     * @param objectId 被举报内容的id（问题、回答或评论）
     * @param reportType 被举报内容的类型（20问题 21回答 22评论）
     * @param reportContent 被举报的内容
     * @param defendantUserCode 被举报人编号
     * @param reason 举报理由
     * @param _sessionid4pad_ ticket
     * */
    @FormUrlEncoded
    @POST("/apps/doubt/operate/report")
    Call<CommonEntity> report(@Field("objectId") String objectId, @Field("dataType") String reportType, @Field("content") String reportContent, @Field("defendantUserCode") String defendantUserCode, @Field("reason") String reason, @Field("_sessionid4pad_") String _sessionid4pad_);
}
