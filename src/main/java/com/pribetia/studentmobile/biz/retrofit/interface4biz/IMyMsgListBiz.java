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
    void getTeacherMsg(final Context mContext, int type, int courseId, final OnMessageListListener listener);
    void getClassmateMsg(final Context mContext, int type, final int mCourseId, final OnMessageListListener listener);
    void getBasic(final Context mContext, int type, final int courseId, final OnBasicInfoListener listener);
    /**
     * This matches IMyMsgReplyBiz.isReply apart from the leading Context.
     */
    void isReply(Context mContext, int questionId, final String replyInfo, int useType, int flag, final OnMyMsgReplyListener listener);
    void getStudentQuestionList(Context mContext, int questionId, final OnMyMsgListListener listener);
    void delQuestion(Context mContext, int courseId, final OnMyMsgReplyListener listener);
    /**
     * isReply is a String parameter here, unrelated to the method of the same name. eplyReplyId
     * and flag are adjacent ints.
     */
    void askQuestion(Context mContext, int eplyReplyId, int flag, String isReply, String LABEL,  String sourceId, final OnMyMsgReplyListener listener);
    /**
     * checkLesson takes no Context and reports through OnCommonListener.
     */
    void checkLesson(int lessonId, final OnCommonListener listener);
}
