/*
 * Loads, deletes and posts student questions through a MyMsgListBiz and shows the results on
 * IAnswerQuesListView. Posting a classroom question is a chain: getBasic fetches the lesson's
 * basic info, and its success calls askQuestion with the teaching class code and teacher code
 * taken from it. A successful ask then reloads the classroom question list, which reaches the view
 * through showList. Failures of the list, ask and basic-info requests are dropped, so the view
 * hears nothing; only deletion reports a failure.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.BasicInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnBasicInfoListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgReplyListener;
import com.pribetia.studentmobile.view.interface4view.IAnswerQuesListView;

import java.util.List;

/**
 * Function: 问答列表Presenter层
 */

public class AnswerQuesListPresenter {
    private IMyMsgListBiz myMsgListBiz;
    private IAnswerQuesListView iAnswerQuesListView;

    public AnswerQuesListPresenter(Context context, IAnswerQuesListView iAnswerQuesListView) {
        this.iAnswerQuesListView = iAnswerQuesListView;
        myMsgListBiz = new MyMsgListBiz(context);
    }

    /**
     * 获取我的答疑问题列表
     * @param context
     */
    public void getMyMsgList(final Context context) {
        // Shares showList with getStudentQuestionList, so the view renders both lists through the
        // same call.
        myMsgListBiz.getMyMsgList(context, new OnMyMsgListListener() {
            @Override
            public void onSuccess(List<MyMsgListEntity.Data> list) {
                iAnswerQuesListView.showList(list);
            }

            // An empty failure handler: the view gets no call, so any loading state it shows is
            // left as it is.
            @Override
            public void onFail() {

            }
        });
    }


    /**
     * 删除我的问答列表中的问答
     * @param context
     * @param recordId
     * @param position
     */
    public void delItem(Context context, int recordId, final int position) {
        // recordId identifies the question in the request; position is only echoed back so the
        // view can remove that row after success.
        myMsgListBiz.delQuestion(context, recordId, new OnMyMsgReplyListener() {
            @Override
            public void onSuccess() {
                iAnswerQuesListView.delSuccess(position);
            }

            @Override
            public void onFail() {
                iAnswerQuesListView.delFail();
            }
        });
    }

    /**
     * 获取课堂提问列表
     * @param context
     * @param classLessonId
     */
    public void getStudentQuestionList(final Context context, final int classLessonId) {
        myMsgListBiz.getStudentQuestionList(context, classLessonId, new OnMyMsgListListener() {
            @Override
            public void onSuccess(List<MyMsgListEntity.Data> list) {
                iAnswerQuesListView.showList(list);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 提问
     * @param context
     * @param lessonId
     * @param classLessonId
     * @param teachingClassCode
     * @param teacherCode
     * @param content
     */
    public void askQuestion(final Context context, final int lessonId, final int classLessonId, String teachingClassCode, String teacherCode, String content) {
        myMsgListBiz.askQuestion(context, lessonId, classLessonId, teachingClassCode, teacherCode, content, new OnMyMsgReplyListener() {
            @Override
            public void onSuccess() {
                // After a successful ask, the whole classroom list is fetched again for the same
                // classLessonId and reaches the view through showList.
                getStudentQuestionList(context, classLessonId);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 课堂提问发送前获取基本信息
     * @param context
     * @param lessonId
     * @param classLessonId
     * @param content
     */
    public void getBasic(final Context context, final int lessonId, final int classLessonId, final String content) {
        myMsgListBiz.getBasic(context, lessonId, classLessonId, new OnBasicInfoListener() {
            @Override
            public void onSuccess(BasicInfoEntity entity) {
                // Fills the teaching class code and teacher code from the basic-info data, so
                // callers only supply lessonId, classLessonId and the text.
                askQuestion(context, lessonId, classLessonId, entity.getData().getTeachingClassCode(), entity.getData().getTeacherCode(), content);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
