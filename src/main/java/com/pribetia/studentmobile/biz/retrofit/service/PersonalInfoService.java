package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.PersonalInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 个人详细信息与头像修改
 */
public interface PersonalInfoService {

    //获取个人详细信息（头像审核状态、是否可上传头像）
    @GET("common/personalInfo")
    Observable<PersonalInfoEntity> getPersonalInfo(@Query("_sessionid4pad_") String sessionid);

    //提交头像图片，与 UploadHeadImgService 为同一接口
    @POST("common/avatarsImg/modify")
    Observable<CommonEntity> avatarsImgModify(@Query("avatarsImg") String avatarsImg, @Query("_sessionid4pad_") String sessionid);
}
