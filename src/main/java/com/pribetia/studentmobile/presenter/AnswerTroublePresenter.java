/*
 * Sends a reply to one of the student's questions through MyMsgListBiz and tells
 * IAnswerTroubleView the outcome: success hides the bottom bar, and failure calls onFail.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgReplyListener;
import com.pribetia.studentmobile.view.interface4view.IAnswerTroubleView;

/**
 * Function:答疑互动presenter层
 */

public class AnswerTroublePresenter {
    private IMyMsgListBiz iMyMsgListBiz;
    private IAnswerTroubleView answerTroubleView;
    private Handler mHandler = new Handler();

    public AnswerTroublePresenter(Context context, IAnswerTroubleView answerTroubleView) {
        this.answerTroubleView = answerTroubleView;
        iMyMsgListBiz = new MyMsgListBiz(context);
    }

    /**
     * 回复我的提问
     * @param context
     * @param id                我的问答的id
     * @param content           回复内容
     * @param subjectId         科目id
     * @param teacherId         教师id
     */
    public void isReply(Context context, int id, String content, int subjectId, int teacherId) {
        // id, content, subjectId and teacherId go to the business call unchanged; no result data
        // comes back, only success or failure.
        iMyMsgListBiz.isReply(context, id, content, subjectId, teacherId, new OnMyMsgReplyListener() {
            @Override
            public void onSuccess() {
                // Hiding the bottom bar is the only success signal the view receives.
                answerTroubleView.hideBottomBar();
            }

            @Override
            public void onFail() {
                answerTroubleView.onFail();
            }
        });
    }
}
