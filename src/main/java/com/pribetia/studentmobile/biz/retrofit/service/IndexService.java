package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.TaskResInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.UserInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WaitToDoNumEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页相关接口，会话以_sessionid4pad_参数发送
 */
public interface IndexService {

    //登录用户信息（年级、学期、性别等）
    @GET("common/user/loginUserInfo")
    Call<UserInfoEntity> getLoginUserInfo(@Query("_sessionid4pad_") String sessionid);

    //待完成的课程、作业、测评数
    @GET("student/home/undone/num")
    Call<WaitToDoNumEntity> getUnDoneMissionNum(@Query("type") int type, @Query("status") int status,
                                                @Query("_sessionid4pad_") String sessionid);

    //本周错题数
    @GET("student/home/wrongQuestion/num")
    Call<WrongQuestionEntity> getWrongQuestionNum(@Query("flagDefault") int flagDefault, @Query("_sessionid4pad_") String sessionid,
                                                  @Query("startTime") String startTime, @Query("endTime") String endTime);

    //本周笔记数
    @GET("student/home/note/num")
    Call<NoteListEntity> getNoteNum(@Query("flag") int flag, @Query("_sessionid4pad_") String sessionid,
                                    @Query("startTime") String startTime, @Query("endTime") String endTime);

    //扫码：课程任务中的资源信息
    @GET("student/home/lesson/taskRes")
    Call<TaskResInfoEntity> getTaskResInfo(@Query("_sessionid4pad_") String sessionid, @Query("lessonId") String lessonId,
                                           @Query("lessonTaskId") String lessonTaskId, @Query("resCode") String resCode);
}
