/*
 * Declares Retrofit endpoints for one question's detail page: reading the question and its
 * replies, fetching the textbook chapters used when asking, saving questions and replies, liking,
 * adopting, editing and deleting. Each method posts URL-encoded form fields, always ends with the
 * session token in _sessionid4pad_, and returns an RxJava Observable of the response entity. A
 * question is identified by doubtCode, and a single reply by doubtCode together with
 * doubtReplyCode. Writes that carry attachments send them as one string in attachmentJson instead
 * of as multipart data.
 */
package com.pribetia.qacenter.netBiz.service;

import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.DeleteReplyResEntity;
import com.pribetia.qacenter.entity.OperateGoodEntity;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.ResTxtBookChapterEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The like, cancel-like and reply-delete calls also send doubtReplyPcode alongside doubtReplyCode.
 * Like and cancel-like take identical fields and both return OperateGoodEntity, so a caller can
 * switch between the two calls with the same arguments and parse both results with one code path.
 * Adopt and reply-delete both return DeleteReplyResEntity, while the other writes return
 * CommonResEntity. saveReply and updateReply send the same four fields to different paths.
 */
public interface QaDetailService {
    /**
     * Fetches a single question's detail using only its doubtCode and the token.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/getInfo")
    Observable<QaDetailInfoEntity> getQaDetailInfo(@Field("doubtCode") String doubtCode, @Field("_sessionid4pad_") String token);

    /**
     * Lists a question's replies in the order set by orderType. A single reply can then be
     * reloaded through getAnswerInfo by passing the same doubtCode together with that reply's
     * doubtReplyCode.
     */
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/getList")
    Observable<AnsReplayListEntity> getAnsReplayList(@Field("doubtCode") String doubtCode, @Field("orderType") int orderType, @Field("_sessionid4pad_") String token);

    //获取回复详情
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/getInfo")
    Observable<AnswerInfoEntity> getAnswerInfo(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("_sessionid4pad_") String token);

    //获取教材目录
    @FormUrlEncoded
    @POST("main4city/public/basic/textbookchapter/list")
    Observable<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("subjectCode") String subjectCode, @Field("sectionCode") String sectionCode,
                                                             @Field("gradeCode") String gradeCode, @Field("_sessionid4pad_") String token);

    //提交提问
    @FormUrlEncoded
    @POST("apps4city/doubt/save")
    Observable<CommonResEntity> saveQuestion(@Field("sourceType") int sourceType, @Field("sectionCode") String sectionCode, @Field("gradeCode") String gradeCode,
                                             @Field("subjectCode") String subjectCode, @Field("chapterCodes") String chapterCodes, @Field("content") String content,
                                             @Field("attachmentJson") String attachmentJson, @Field("_sessionid4pad_") String token);

    //提交回复
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/save")
    Observable<CommonResEntity> saveReply(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("content") String content,
                                          @Field("attachmentJson") String attachmentJson, @Field("_sessionid4pad_") String token);

    //点赞
    @FormUrlEncoded
    @POST("apps4city/doubt/operate/good")
    Observable<OperateGoodEntity> operateGood(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("doubtReplyPcode") String doubtReplyPcode,
                                              @Field("_sessionid4pad_") String token);

    //取消点赞
    @FormUrlEncoded
    @POST("apps4city/doubt/operate/goodCancel")
    Observable<OperateGoodEntity> cancelGood(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("doubtReplyPcode") String doubtReplyPcode, @Field("_sessionid4pad_") String token);

    //采纳
    @FormUrlEncoded
    @POST("apps4city/doubt/operate/adopt")
    Observable<DeleteReplyResEntity> adopt(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("replierCode") String replierCode,
                                           @Field("branchCode") String branchCode, @Field("_sessionid4pad_") String token);

    //编辑
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/update")
    Observable<CommonResEntity> updateReply(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("content") String content,
                                            @Field("attachmentJson") String attachmentJson, @Field("_sessionid4pad_") String token);

    //删除
    @FormUrlEncoded
    @POST("apps4city/doubt/reply/delete")
    Observable<DeleteReplyResEntity> delReply(@Field("doubtCode") String doubtCode, @Field("doubtReplyCode") String doubtReplyCode, @Field("doubtReplyPcode") String doubtReplyPcode,
                                              @Field("userCode") String userCode, @Field("_sessionid4pad_") String token);

    //删除提问
    @FormUrlEncoded
    @POST("apps4city/doubt/delete")
    Observable<CommonResEntity> delAskQue(@Field("doubtCode") String doubtCode, @Field("_sessionid4pad_") String token);
}
