package com.pribetia.studentmobile.study.presenter;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @description: 学习记录接口
 */
public interface StudyService {

    /**获取学习记录列表
     *
     * @param flagComplete 为0：已学习/已浏览    为1：已完成
     * @param pageNo 页码
     * @param pageSize 返回条数
     * @param session 请求账号
     * @return
     */
    @FormUrlEncoded
    @POST("/resorg/learn/log/learn/log")
    Observable<StudyRecordEntity> getStudyRecord(@Field("flagComplete") int flagComplete,
                                                 @Field("pageNo") int pageNo,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("_sessionid4pad_") String session);

    /**删除学习记录
     *
     * @param session 请求账号
     * @return
     */
    @FormUrlEncoded
    @POST("/resorg/learn/log/delete/all")
    Observable<CommonEntity> delStudyRecord(@Field("_sessionid4pad_") String session);

}
