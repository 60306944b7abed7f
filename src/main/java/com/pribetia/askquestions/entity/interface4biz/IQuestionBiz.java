/*
 * Declares the question-and-answer operations that QuestionBiz implements, each asynchronous and
 * reporting through an OnCommonRetrofitListener rather than a return value. Several listeners are
 * raw types, so what onSuccess receives depends on the implementation: chapters and subjects get
 * response data, while delete, close and schedule removal get true.
 */
package com.pribetia.askquestions.entity.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

public interface IQuestionBiz {
    void getResTxtBookChapter(String sectionCode, String gradeCode, String subjectCode, OnCommonRetrofitListener listener);   //获取教材章节

    void getSubjectList(OnCommonRetrofitListener listener);  //获取学科列表


    /**
     * 新增问题
     */
    void saveQuestion(String subjectCode, String title, String content, String tag, String chapterCode, String type, String difficulty, String source, String remark, String attachments, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 新增回答
     */
    void saveAnswer(Context context, String questionId, String doubtAnswerId, String repliedUserCode, String comment, String attachmentIds, String flagAnonymous, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * In QuestionBiz success is reported as true, so this raw listener receives a Boolean.
     */
    void scheduleDelete(String scheduleId, String targetId, OnCommonRetrofitListener listener);

    /**
     * 删除问题
     */
    void deleteQuestion(String questionId, OnCommonRetrofitListener listener);

    /**
     * 关闭问题
     */
    void closeQuestion(String questionId, OnCommonRetrofitListener listener);


    /**
     * In QuestionBiz it sends only the question id and hands the full response body to onSuccess.
     */
    void pressQuestion(String questionId, OnCommonRetrofitListener<CommonEntity> listener);


    /**
     * 添加文件上传信息
     */
    void fileUploadAdd(String fileUrl, OnCommonRetrofitListener<Boolean> listener);

    /**
     * 修改答案
     */
    void updateAnswer(Context context, String answerId, String content, String attachmentIds, OnCommonRetrofitListener<CommonEntity> listener);

    /**
     * 删除答案
     */
    void deleteAnswer(String answerId, OnCommonRetrofitListener<CommonEntity> listener);
}
