package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgReplyEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的消息：课堂提问（答疑）与老师、同学消息
 */
public interface MyMsgListService {

    //我的提问列表
    @GET("lesson/question/student/my/list")
    Call<MyMsgListEntity> getList(@Query("_sessionid4pad_") String sessionid);

    //回复提问
    @FormUrlEncoded
    @POST("lesson/question/student/reply")
    Call<MyMsgReplyEntity> isReply(@Field("type") int type,
                                   @Field("content") String content,
                                   @Field("isAdopt") int isAdopt,
                                   @Field("questionId") int questionId,
                                   @Field("_sessionid4pad_") String sessionid);

    //删除提问
    @FormUrlEncoded
    @POST("lesson/question/student/delete")
    Call<MyMsgReplyEntity> delItem(@Field("id") int id, @Field("_sessionid4pad_") String sessionid);

    //课堂提问列表
    @GET("lesson/question/student/list")
    Call<MyMsgListEntity> getStudentQuestionList(@Query("classLessonId") int classLessonId,
                                                 @Query("_sessionid4pad_") String sessionid,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);

    //课堂提问
    @FormUrlEncoded
    @POST("lesson/question/student/save")
    Call<MyMsgReplyEntity> askQuestion(@Field("lessonId") int lessonId,
                                       @Field("classLessonId") int classLessonId,
                                       @Field("_sessionid4pad_") String sessionid,
                                       @Field("teachingClassCode") String teachingClassCode,
                                       @Field("teacherCode") String teacherCode,
                                       @Field("content") String content);

    //提问前获取课堂的教学班与老师
    @GET("lesson/question/student/basic")
    Call<BasicInfoEntity> getBasicInfo(@Query("lessonId") int lessonId,
                                       @Query("classLessonId") int classLessonId,
                                       @Query("_sessionid4pad_") String sessionid);

    //老师消息
    @GET("apps/message/student/teacher/list")
    Call<MessageListEntity> getTeacherMsg(@Query("_sessionid4pad_") String sessionid,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize);

    //同学消息
    @GET("apps/message/student/classmate/list")
    Call<MessageListEntity> getClassmateMsg(@Query("_sessionid4pad_") String sessionid,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    //检查课堂是否还可查看
    @GET("lesson/student/classLesson/check")
    Call<CommonEntity> checkLesson(@Query("classLessonId") int classLessonId,
                                   @Query("_sessionid4pad_") String sessionid);
}
