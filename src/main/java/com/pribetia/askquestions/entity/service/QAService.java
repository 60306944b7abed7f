/*
 * Retrofit endpoints behind the question-and-answer feature. They cover reference lookups and
 * question lists for the plaza, the student, a class and keyword search. They also cover question
 * details and answers, operations on questions and answers, and attachment registration for media,
 * audio and pictures in both ordinary and live contexts. The rest cover teaching classes, notices
 * and question creation. Every method returns an RxJava 1 Observable, so the Retrofit instance
 * that creates this interface needs an RxJava call adapter, and every request carries the session
 * ticket _sessionid4pad_.
 */
package com.pribetia.askquestions.entity.service;

import com.pribetia.askquestions.entity.bean.ClassEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface QAService {

    // 获取载体上的学科列表
    @FormUrlEncoded
    @POST("resorg/common/sectionsubjectrel/list")
    Observable<OrgSubjectCodeListEntity> getSubjectList(@Field("_sessionid4pad_") String _sessionid4pad_);

    // 获取载体上的学段列表
    @GET("resorg/common/section/list")
    Observable<SectionListEntity> getSectionList(@Query("_sessionid4pad_") String _sessionid4pad_);

    // 获取载体上的年级列表
    @GET("resorg/common/graderel/list")
    Observable<OrgGradeListEntity> getGradeList(@Query("_sessionid4pad_") String _sessionid4pad_);

    // 获取教材章节树
    @FormUrlEncoded
    @POST("resorg/common/textbookchapter/list")
    Observable<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 答疑广场
    @FormUrlEncoded
    @POST("apps/doubt/student/getPerfectList")
    Observable<QAEntity> getBestList(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode, @Field("keyword") String keyword, @Field("flagSolve") String flagSolve, @Field("orderType") int orderType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * Posts to the same getMyList path as getMyQuestion but with a different set of fields. This
     * method sends sectionCode, gradeCode, subjectCode, chapterCode, keyword and flagSolve as
     * strings, orderType and paging as ints, and sourceType as a String, with no flagClose.
     * getMyQuestion adds flagClose and sends sourceType as an int. This parameter list matches
     * getBestList field for field, so the same arguments can request either the plaza list or the
     * student's own list. A null filter string is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("apps/doubt/student/getMyList")
    Observable<QAEntity> getMyQuesList(@Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode, @Field("keyword") String keyword, @Field("flagSolve") String flagSolve, @Field("orderType") int orderType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * Filters by classCode instead of sectionCode and gradeCode. The remaining fields
     * (subjectCode, chapterCode, keyword, flagSolve, orderType, pageNo, pageSize, sourceType and
     * the ticket) keep the order used by getBestList and getMyQuesList. Arguments built for those
     * calls must therefore drop section and grade and put the class first. orderType, pageNo and
     * pageSize are ints and always appear in the body. For example, pageNo 2 with pageSize 20 is
     * sent as pageNo=2&pageSize=20, alongside whichever string filters are non-null.
     */
    @FormUrlEncoded
    @POST("apps/doubt/student/getClassList")
    Observable<QAEntity> getClassQuesList(@Field("classCode") String classCode, @Field("subjectCode") String subjectCode, @Field("chapterCode") String chapterCode, @Field("keyword") String keyword, @Field("flagSolve") String flagSolve, @Field("orderType") int orderType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 查询学生问题列表
    @FormUrlEncoded
    @POST("apps/doubt/student/getMyList")
    Observable<QAEntity> getMyQuestion(@Field("sectionCode") String sectionCode, @Field("subjectCode") String subjectCode, @Field("gradeCode") String gradeCode, @Field("flagSolve") String flagSolve, @Field("flagClose") String flagClose, @Field("chapterCode") String chapterCode, @Field("keyword") String keyword, @Field("orderType") int orderType, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("sourceType") int sourceType, @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * Keyword search over questions, sent as a GET, so the keyword is URL-encoded into the query
     * string along with pageNo, pageSize and the ticket. It takes none of the section, grade,
     * subject, chapter or solve filters that the form-posted list calls accept. It returns the
     * same QAEntity type as those lists and as qaGetMyAnswerList, so the same result handling
     * applies to all of them. A null keyword is left out of the URL, while the int paging values
     * are always sent.
     */
    @GET("apps/doubt/student/getFuzzyList")
    Observable<QAEntity> getSearchList(@Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 我的答疑
    @GET("apps/doubt/student/getAnswerDoubtList")
    Observable<QAEntity> qaGetMyAnswerList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 回答列表接口
    @GET("apps/doubt/answer/getAnswerList")
    Observable<QAAnswerEntity> getQAAnswerList(@Query("doubtId") int doubtId, @Query("orderType") int orderType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 获取问题详情
    @GET("apps/doubt/getDoubtInfo")
    Observable<QADetailEntity> getQADetail(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 关闭问题
    @GET("/apps/doubt/operate/closeDoubt")
    Observable<CommonEntity> qaClose(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 重新打开问题
    @GET("/apps/doubt/operate/returnDoubt")
    Observable<CommonEntity> qaReturn(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 回答问题接口
    @GET("/apps/doubt/answer/saveAnswer")
    Observable<CommonEntity> qaSaveAnswer(@Query("doubtId") int doubtId, @Query("doubtAnswerId") Integer doubtAnswerId, @Query("comment") String comment, @Query("attachmentIds") String attachmentIds, @Query("flagAnonymous") int flagAnonymous, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 删除问题
    @GET("/apps/doubt/operate/deleteDoubt")
    Observable<CommonEntity> qaDelete(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 设置最佳答案
    @GET("/apps/doubt/operate/perfectDoubt")
    Observable<CommonEntity> qaSetBest(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 取消最佳回答
    @GET("/apps/doubt/operate/cancelPerfectDoubt")
    Observable<CommonEntity> qaCancelSetBest(@Query("doubtId") int doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 确认解决
    @GET("/apps/doubt/operate/solve")
    Observable<CommonEntity> qaSolve(@Query("doubtId") int doubtId, @Query("answerId") int answerId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 点赞接口
    @GET("apps/doubt/operate/goodUp")
    Observable<CommonEntity> qaLike(@Query("answerId") int answerId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 取消点赞
    @GET("apps/doubt/operate/goodCancel")
    Observable<CommonEntity> qaCancelLike(@Query("answerId") int answerId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 删除回答
    @GET("/apps/doubt/operate/deleteAnswer")
    Observable<CommonEntity> qaDeleteAnswer(@Query("answerId") int answerId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 编辑回答
    @GET("/apps/doubt/answer/updateAnswer")
    Observable<CommonEntity> qaUpdateAnswer(@Query("doubtAnswerId") Integer doubtAnswerId, @Query("comment") String comment, @Query("attachmentIds") String attachmentIds, @Query("flagAnonymous") int flagAnonymous, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 获取评论详情
    @GET("/apps/doubt/answer/getAnswerInfo")
    Observable<QACommentEntity> qaGetCommentDetail(@Query("answerId") int answerId, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 视频答疑上传接口
    @GET("/apps/doubt/attachment/upload/media")
    Observable<QAUpdateEntity> qaUpdateVideo(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 语音答疑上传接口
    @GET("/apps/doubt/attachment/upload/audio")
    Observable<QAUpdateEntity> qaUpdateAudio(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 图片答疑上传接口
    @GET("/apps/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaUpdatePicture(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("picturePath") String picturePath, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 直播 - 语音答疑上传接口
    @GET("/live/doubt/attachment/upload/audio")
    Observable<QAUpdateEntity> qaLiveUpdateAudio(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("playPath") String playPath, @Query("durationMS") long durationMS, @Query("_sessionid4pad_") String sessionid);

    // 直播 - 视频答疑上传接口
    @GET("/live/doubt/attachment/upload/media")
    Observable<QAUpdateEntity> qaLiveUpdateVideo(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("playPath") String playPath, @Query("coverPath") String coverPath, @Query("durationMS") long durationMS, @Query("_sessionid4pad_") String sessionid);

    // 直播 - 图片答疑上传接口
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaLiveUpdatePicture(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("picturePath") String picturePath, @Query("_sessionid4pad_") String sessionid);

    // 教师端 获取 授课班级的接口
    @GET("/lesson/share/teacher/teaching/classes")
    Observable<ClassEntity> qaTeacheringClassList(@Query("studyYearTermCode") String studyYearTermCode, @Query("subjectCode") String subjectCode, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 获取消息列表
    @GET("/apps/doubt/notice/getNoticeList")
    Observable<QAMsgEntity> qaGetMsgList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("_sessionid4pad_") String _sessionid4pad_);

    // 添加新问题
    @FormUrlEncoded
    @POST("/apps/doubt/student/save")
    Observable<CommonEntity> saveQuestion(@Field("sourceType") String sourceType, @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode, @Field("subjectCode") String subjectCode, @Field("resTypeL1") String resTypeL1, @Field("resCode") String resCode, @Field("resName") String resName, @Field("resScreenshotTime") String resScreenshotTime, @Field("linkPath") String linkPath, @Field("chapterCodes") String chapterCodes, @Field("questionContent") String questionContent, @Field("attachmentIds") String attachmentIds, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 直播 - 添加新问题
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<CommonEntity> saveLiveQuestion(@Field("liveCourseCode") String liveCourseCode, @Field("questionContent") String questionContent, @Field("attachmentIds") String attachmentIds, @Field("sectionCode") String sectionCode, @Field("subjectCode") String subjectCode, @Field("gradeCode") String gradeCode, @Field("sourceType") String sourceType, @Field("_sessionid4pad_") String _sessionid4pad_);

    // 修改消息已读状态
    @GET("/apps/doubt/operate/updateFlagRead")
    Observable<CommonEntity> updateFlagRead(@Query("doubtId") String doubtId, @Query("_sessionid4pad_") String _sessionid4pad_);

}
