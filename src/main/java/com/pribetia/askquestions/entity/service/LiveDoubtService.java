package com.pribetia.askquestions.entity.service;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.QAUpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Live-course attachment registration and question saving. The three upload calls are GETs that
 * put only metadata in the query string: name, suffix, size as a long, and playPath, coverPath or
 * picturePath. No file content travels in these calls. Arguments bind by position, and that order
 * differs from the Javadoc: name, objectId, suffix, size, then the paths, then durationMS, with
 * the ticket last. saveLiveQuestion posts to the same path as QAService.saveLiveQuestion but also
 * sends doubtType.
 */
public interface LiveDoubtService {

    /**
     * 直播 - 语音答疑上传接口
     * @param sessionid ticket
     * @param attachmentName 附件名
     * @param attachmentSize 附件大小
     * @param suffix 附件后缀
     * @param objectId 回放id
     * @param playPath 播放路径, 用于语音播放
     * @param durationMS 答疑时间
     * */
    @GET("/live/doubt/attachment/upload/audio")
    Observable<QAUpdateEntity> qaLiveUpdateAudio(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("playPath") String playPath, @Query("durationMS") long durationMS, @Query("_sessionid4pad_") String sessionid);

    /**
     * 直播 - 视频答疑上传接口
     * @param sessionid ticket
     * @param attachmentName 附件名
     * @param attachmentSize 附件大小
     * @param suffix 附件后缀
     * @param objectId 回放id
     * @param playPath 播放路径
     * @param coverPath 封面路径
     * @param durationMS 答疑时间
     * */
    @GET("/live/doubt/attachment/upload/media")
    Observable<QAUpdateEntity> qaLiveUpdateVideo(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("playPath") String playPath, @Query("coverPath") String coverPath, @Query("durationMS") long durationMS, @Query("_sessionid4pad_") String sessionid);

    /**
     * 直播 - 图片答疑上传接口
     * @param sessionid ticket
     * @param attachmentName 附件名
     * @param attachmentSize 附件大小
     * @param suffix 附件后缀
     * @param objectId 回放id
     * @param picturePath 图片路径（已上传文件服务器的图片路径）
     * */
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaLiveUpdatePicture(@Query("attachmentName") String attachmentName, @Query("objectId") String objectId, @Query("suffix") String suffix, @Query("attachmentSize") long attachmentSize, @Query("picturePath") String picturePath, @Query("_sessionid4pad_") String sessionid);


    // 添加新问题
    @FormUrlEncoded
    @POST("/live/course/doubt/save")
    Observable<CommonEntity> saveLiveQuestion(@Field("liveCourseCode") String liveCourseCode, @Field("questionContent") String questionContent, @Field("attachmentIds") String attachmentIds, @Field("sectionCode") String sectionCode, @Field("subjectCode") String subjectCode, @Field("gradeCode") String gradeCode, @Field("sourceType") String sourceType, @Field("doubtType") String doubtType, @Field("_sessionid4pad_") String _sessionid4pad_);

}
