/*
 * Declares the Retrofit endpoints that the live-course screens call: listing and searching
 * courses, signing up, playback, discussion, preview and exercise tasks, play and online-status
 * logging, points, and grade and term lookups. Every method except getParamToken sends the session
 * as the "_sessionid4pad_" field or query parameter, whatever its Java parameter is called. Form
 * POSTs use @Field and GETs use @Query. Some methods return Call, which runs only on execute or
 * enqueue. Others return an rx Observable, which needs an RxJava call adapter on the Retrofit
 * instance and sends nothing until subscribed.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.IntegralDialogEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LiveCourseResListEntity;
import com.pribetia.livecenter.bean.LiveCourseStatus;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.LivePlaybackListEntity;
import com.pribetia.livecenter.bean.LivePreStudyInfoEntity;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.bean.NoDataResponseEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.bean.TokenCheckEntity;
import com.pribetia.livecenter.bean.YearTermEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths that start with "/" resolve from the host root and drop any path in the base URL, while
 * the few without it (such as "live/student/getLiveInfo" or "resorg/common/graderel/list") are
 * appended to the base URL's path. Keep this in mind before changing either kind. Two server paths
 * are declared twice with different verbs and result types. "/live/student/getExerciseTaskList" is
 * a POST giving LiveExerciseListEntity and a GET giving LivePlanEntity, and
 * "/live/student/getPrevStudyTaskList" is paired the same way. Pick the method whose result type
 * the caller parses.
 */
public interface LiveService {

    @FormUrlEncoded
    @POST("/live/wechat/student/getLiveCourseReportList")
    Observable<LiveReportListEntity> getLiveCourseReportList(@Field("yearTermCode") String yearTermCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * Takes only the session and calls the orgCommon path instead of a live path. The response
     * type YearTermEntity is the kind of data the yearTermCode arguments of the report and
     * course-list methods carry.
     */
    @FormUrlEncoded
    @POST("/orgCommon/org/yearTermList")
    Observable<YearTermEntity> getYearTerm(@Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取当前直播课
     */
    @GET("/live/getMsgInfo")
    Call<CurrentLiveInfoEntity> getCurrentLiveInfo(@Query("liveCode") String liveCode, @Query("_sessionid4pad_") String sesstionId);

    /**
     * 参加直播
     * @param liveCode 直播课编码
     */
    @FormUrlEncoded
    @POST("live/student/saveLiveSignInfo")
    Call<CommonDataEntity> signCourseLive(@Field("liveCode") String liveCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 取消参加直播
     * @param liveCode 直播课编码
     */
    @FormUrlEncoded
    @POST("live/student/cancelLiveSignInfo")
    Call<CommonDataEntity> cancelCourseLive(@Field("liveCode") String liveCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取直播课课程表（某日单次直播）
     * @param liveCode 直播课编码
     * @param pageNo   当前页码
     * @param pageSize 页容量
     */
    @FormUrlEncoded
    @POST("live/student/getLiveCoursePage")
    Call<LiveCourseListEntity> getLiveCourseList(@Field("liveCode") String liveCode, @Field("pageNo") int pageNo,
                                                 @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取课程直播信息
     * @param liveCode 直播课编码
     */
    @FormUrlEncoded
    @POST("live/student/getLiveInfo")
    Call<LiveCourseInfoEntity> getLiveCourseInfo(@Field("liveCode") String liveCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 校验直播课范围
     * @param liveCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveRange")
    Observable<LiveCourseInfoEntity> checkLiveRange(@Field("liveCode") String liveCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 保存学习记录
     * @param liveCoursecode :直播课编号
     * @param usercode       :用户编号
     * @param playType       :播放类型 1:直播 2：回放
     * @param operateType    :操作类型 1:播放 2：停止播放（用于测试）
     * @param userLogId      :用户日志id
     */
    @FormUrlEncoded
    @POST("live/operate/saveLiveCoursePlayLog")
    Observable<NoDataResponseEntity> saveLivePlayLog(@Field("liveCourseCode") String liveCoursecode, @Field("userCode") String usercode,
                                                     @Field("playType") int playType, @Field("operateType") int operateType,
                                                     @Field("userLogId") String userLogId, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 保存用户在线状态
     *
     * @param liveCourseCode :直播课编码
     * @param userCode       :用户编号
     * @param onlineStatus   : 在线状态  1：直播离线 2：直播在线
     */
    @FormUrlEncoded
    @POST("/live/public/saveLiveCoursePlayingUser")
    Observable<NoDataResponseEntity> saveUserLiveOnlineStatus(@Field("liveCourseCode") String liveCourseCode, @Field("userCode") String userCode,
                                                              @Field("onlineStatus") int onlineStatus, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 资源学习记录保存
     *
     * @param resCode          :资源id
     * @param resTypeL1        :	内容类型
     * @param resTypeL2        :	内容类型
     * @param finishedLength   :	完成学习的时间总长
     * @param userLogId        :	日志id
     * @param userViewId       : 学习视图id
     * @param deviceType       :	设备类型 （1:大班 2:鹏保)
     */
    @FormUrlEncoded
    @POST("/resorg/operate/view/data/burial/point")
    Observable<NoDataResponseEntity> saveLiveRecordPlayLog(@Field("resCode") String resCode, @Field("resTypeL1") int resTypeL1,
                                                           @Field("resTypeL2") int resTypeL2, @Field("finishedLength") int finishedLength,
                                                           @Field("userLogId") String userLogId, @Field("userViewId") String userViewId,
                                                           @Field("deviceType") int deviceType, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 课程资源列表及回放状态
     *
     * @param liveCourseCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/getLiveCourseResList")
    Observable<LiveCourseResListEntity> getLiveCourseResList(@Field("liveCourseCode") String liveCourseCode,
                                                             @Field("_sessionid4pad_") String sesstionId);

    /**
     * 直播回放信息
     *
     * @param liveCourseCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/myLive/getLiveCourseInfo")
    Observable<LivePlaybackCourseInfoEntity> getLivePlaybackCourseInfo(@Field("liveCourseCode") String liveCourseCode,
                                                                       @Field("_sessionid4pad_") String sesstionId);

    /**
     * 已结束直播课课程列表
     *
     * @param liveCourseCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/getFinishedLiveCourseList")
    Observable<LivePlaybackListEntity> getLivePlaybackList(@Field("liveCourseCode") String liveCourseCode,
                                                           @Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取讨论列表
     *
     * @param liveCourseCode 直播课编码
     * @param pageNo         当前页码
     * @param pageSize       页容量
     */
    @FormUrlEncoded
    @POST("/live/operate/gertLiveCourseRecordCommentList")
    Observable<LivePlaybackDiscussListEntity> getLivePlaybackDiscussList(@Field("liveCourseCode") String liveCourseCode,
                                                                         @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                                         @Field("_sessionid4pad_") String sesstionId);

    /**
     * 讨论说说
     *
     * @param liveCourseCode   直播课编码
     * @param repliedCommentId 回复评论记录编码
     * @param comment          评论内容
     * @param flagAnonymous    是否匿名 1:是，2:否
     */
    @FormUrlEncoded
    @POST("/live/operate/saveLiveCourseRecordComment")
    Observable<CommonDataEntity> saveLivePlaybackDiscuss(@Field("liveCourseCode") String liveCourseCode, @Field("repliedCommentId") String repliedCommentId,
                                                         @Field("comment") String comment, @Field("flagAnonymous") int flagAnonymous, @Field("_sessionid4pad_") String sesstionId
    );

    /**
     * 直播课/回放课题预习细节信息
     *
     * @param liveCourseCode 直播课编码（liveCourseCode 和 liveCode 只需要传一个）
     */
    @FormUrlEncoded
    @POST("/live/course/getPrevStudyInfo")
    Observable<LivePreStudyInfoEntity> getPrevStudyInfo(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 完成预习任务或习题
     *
     * @param type           任务类型 1：完成课前预习任务，2：完成提交课前习题，3：预习或者习题分享给好友
     * @param liveCourseCode 直播课编码（liveCourseCode）
     */
    @FormUrlEncoded
    @POST("/live/course/savePrevStudyViewLog")
    Observable<CommonEntity> savePrevStudyStatus(@Field("type") int type, @Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 校验课前预习权限
     *
     * @param liveCourseCode :直播课编码
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveCoursePrevStudyAuth")
    Observable<LivePlaybackCourseInfoEntity> checkLivePreStudyAuth(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取课前预习列表
     */
    @FormUrlEncoded
    @POST("/live/student/getPrevStudyTaskList")
    Observable<LiveExerciseListEntity> getLivePreStudyList(@Field("_sessionid4pad_") String sesstionId);

    /**
     * 校验课后习题权限
     *
     * @param liveCourseCode :直播课编码
     */
    @FormUrlEncoded
    @POST("/live/myLive/checkLiveCourseExerciseAuth")
    Observable<LivePlaybackCourseInfoEntity> checkLiveExerciseAuth(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 获取课后习题列表
     */
    @FormUrlEncoded
    @POST("/live/student/getExerciseTaskList")
    Observable<LiveExerciseListEntity> getLiveExerciseList(@Field("_sessionid4pad_") String sesstionId);


    /**
     * 获取鉴权签名令牌
     *
     * @param visitParam 直播课编码
     */
    @GET("/main/public/sysTokenMapping/save")
    Observable<TokenCheckEntity> getParamToken(@Query("visitParam") String visitParam);


    /**
     * 直播预计划课时列表
     *
     * @param pageNum  页码
     * @param pageSize 页容量
     */
    @GET("/live/student/getLiveCourseNoticePage")
    Call<LivePlanEntity> getLivePlan(@Query("_sessionid4pad_") String sesstionId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 保存积分
     *
     * @param actionCode int 活动编号 5001 打开直播 5002 获取直播学习时长
     * @param relCode    String 可空  关联编号
     */
    @FormUrlEncoded
    @POST("/apps/point/task/save")
    Call<SavePointsEntity> savePoints(@Field("actionCode") int actionCode, @Field("relCode") String relCode, @Field("_sessionid4pad_") String sesstionId);

    /**
     * 返回 LiveCourseStatus
     *
     * @param liveCourseCode 直播课编码
     */
    @FormUrlEncoded
    @POST("/live/point/getLiveCourseStatus")
    Call<LiveCourseStatus> getLiveStatus(@Field("liveCourseCode") String liveCourseCode, @Field("_sessionid4pad_") String session);

    /**
     * 返回值 LiveAlbumEntity
     *
     * @param liveStatus ：直播课状态 ( 1：10天外，2：10天内)
     * @param keyword    ：模糊搜索内容
     * @param pageNo     ：当前页码
     * @param pageSize   ：页容量
     */
    @GET("/live/student/getLivePage")
    Call<LiveAlbumEntity> getMyLiveSubjectList(@Query("yearTermCode") String yearTermCode, @Query("liveStatus") int liveStatus,
                                               @Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String session);


    /**
     * 课后任务开始任务进入活动
     */
    @GET("/live/student/getExerciseTaskList")
    Call<LivePlanEntity> getLiveAfterClassTask(@Query("_sessionid4pad_") String sesstionId);

    /**
     * 课前任务开始任务进入活动
     */
    @GET("/live/student/getPrevStudyTaskList")
    Call<LivePlanEntity> getLiveBeforeClassTask(@Query("_sessionid4pad_") String sesstionId);

    /**
     * 获取直播课列表
     *
     * @param liveRange    直播课范围(1:直播课栏目,2:面向所有,3.面向个人,4:购买才可看)
     * @param sectionCode  学段编号
     * @param subjectCode  学科编号
     * @param gradeCode    年级编号
     * @param keyword      模糊搜索内容
     * @param pageNo       当前页码
     * @param pageSize     页容量
     */
    @FormUrlEncoded
    @POST("/live/getAllLivePage")
    Observable<LiveAlbumEntity> getLiveAlbum(@Field("yearTermCode") String yearTermCode, @Field("liveRange") int liveRange, @Field("liveStatus") int liveStatus,
                                             @Field("sectionCode") String sectionCode, @Field("subjectCode") String subjectCode,
                                             @Field("gradeCode") String gradeCode, @Field("keyword") String keyword, @Field("pageNo") int pageNo,
                                             @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String session);

    /**
     * 搜索直播课列表
     */
    @FormUrlEncoded
    @POST("/live/getFuzzyLivePage")
    Observable<LiveAlbumEntity> getLiveSearchList(@Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("_sessionid4pad_") String session);

    /**
     * 获取年级
     *
     * @param sesstionId 会话id
     */
    @FormUrlEncoded
    @POST("resorg/common/graderel/list")
    Observable<GradeEntity> getGrade(@Field("_sessionid4pad_") String sesstionId);


    /**
     * 校验积分弹窗
     *
     * @param userViewId 上次放弃获取积分直播回放课Id
     */
    @FormUrlEncoded
    @POST("/resorg/operate/view/data/burial/point/check")
    Observable<IntegralDialogEntity> checkIntegralDialog(@Field("userViewId") String userViewId, @Field("_sessionid4pad_") String sesstionId);
}
