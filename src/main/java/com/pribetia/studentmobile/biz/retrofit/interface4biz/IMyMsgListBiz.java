/*
 * Declares the message and question calls: paged teacher and classmate messages, lesson basics,
 * replying, and listing, asking and deleting questions for a class lesson. Every method returns
 * void and reports through a listener.
 */
package com.pribetia.studentmobile.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgReplyListener;

/**
 * @className: IMyMsgListBiz
 * @packageName: com.pribetia.studentmobile.biz.retrofit.interface4biz
 */
public interface IMyMsgListBiz {
    void getMyMsgList(Context mContext, final OnMyMsgListListener listener);
    /**
     * pageIndex and pageSize are adjacent ints, so a swap still compiles.
     */
    void getTeacherMsg(final Context mContext, int pageIndex, int pageSize, final OnMessageListListener listener);
    void getClassmateMsg(final Context mContext, int pageIndex, final int pageSize, final OnMessageListListener listener);
    /**
     * Same parameters as ICourseDetailBiz.getBasic.
     */
    void getBasic(final Context mContext, int lessonId, final int classLessonId, final OnBasicInfoListener listener);
    /**
     * Matches IMyMsgReplyBiz.isReply with a leading Context; isAdopt and questionId are adjacent
     * ints.
     */
    void isReply(Context mContext, int type, final String content, int isAdopt, int questionId, final OnMyMsgReplyListener listener);
    void getStudentQuestionList(Context mContext, int classLessonId, final OnMyMsgListListener listener);
    void delQuestion(Context mContext, int id, final OnMyMsgReplyListener listener);
    /**
     * lessonId and classLessonId are adjacent ints.
     */
    void askQuestion(Context mContext, int lessonId, int classLessonId, String teachingClassCode, String teacherCode,  String content, final OnMyMsgReplyListener listener);
    /**
     * The only method here that takes no Context.
     */
    void checkLesson(int classLessonId, final OnCommonListener listener);
}
