/*
 * Loads teacher and classmate message pages and the question list of one class lesson, checks a
 * lesson, and passes each result to the message-list view. The two message loads work the same
 * way: isLoadMore decides whether a page replaces the list and ends a refresh, or is appended as
 * more items. Every outcome of those loads hides the loading view first. The presenter keeps no
 * page state, so callers pass pageNum and pageSize each time.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.MessageListEntity;
import com.pribetia.studentmobile.bean.retrofit.MyMsgListEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IMyMsgListBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMessageListListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnMyMsgListListener;
import com.pribetia.studentmobile.view.interface4view.IMessageListView;

import java.util.List;

public class MessageListPresenter {

    private IMessageListView iMessageListView;
    /**
     * Created from the constructor's context and shared by all four requests.
     */
    private IMyMsgListBiz iMyMsgListBiz;

    public MessageListPresenter(Context context, IMessageListView iMessageListView) {
        this.iMessageListView = iMessageListView;
        iMyMsgListBiz = new MyMsgListBiz(context);
    }

    /**
     * isLoadMore is final so the listener can read it later. pageNum and pageSize are forwarded
     * unchanged.
     */
    public void getTeacherMsg(final boolean isLoadMore, Context context, int pageNum, int pageSize) {
        iMyMsgListBiz.getTeacherMsg(context, pageNum, pageSize, new OnMessageListListener() {

            @Override
            public void onSuccess(MessageListEntity messageListEntity) {
                iMessageListView.hideLoadingView();
                // A first page or refresh replaces the list and closes the refresh; a later page,
                // for example pageNum 2 with isLoadMore true, is appended through loadMore.
                if (!isLoadMore) {
                    iMessageListView.setMsgList(messageListEntity);
                    iMessageListView.onRefreshComplete();
                } else {
                    iMessageListView.loadMore(messageListEntity);
                }
            }

            @Override
            public void onFail() {
                iMessageListView.hideLoadingView();
                // A plain failure marks a refresh as failed, but for a load-more it only closes
                // the loading state.
                if (!isLoadMore) {
                    iMessageListView.onRefreshFail();
                } else {
                    iMessageListView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFail(String err) {
                iMessageListView.hideLoadingView();
                // A failure that carries a message is shown as an empty result rather than an
                // error, then the refresh or load-more in progress is closed normally.
                iMessageListView.loadSuccessButNull();
                if (!isLoadMore) {
                    iMessageListView.onRefreshComplete();
                } else {
                    iMessageListView.onLoadMoreComplete();
                }
            }
        });
    }

    /**
     * Works step for step like getTeacherMsg, including showing a failure with a message as an
     * empty result, but requests classmate messages.
     */
    public void getClassmateMsg(final boolean isLoadMore, Context context, int pageNum, int pageSize) {
        iMyMsgListBiz.getClassmateMsg(context, pageNum, pageSize, new OnMessageListListener() {

            @Override
            public void onSuccess(MessageListEntity messageListEntity) {
                iMessageListView.hideLoadingView();
                if (!isLoadMore) {
                    iMessageListView.setMsgList(messageListEntity);
                    iMessageListView.onRefreshComplete();
                } else {
                    iMessageListView.loadMore(messageListEntity);
                }
            }

            @Override
            public void onFail() {
                iMessageListView.hideLoadingView();
                if (!isLoadMore) {
                    iMessageListView.onRefreshFail();
                } else {
                    iMessageListView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFail(String err) {
                iMessageListView.hideLoadingView();
                iMessageListView.loadSuccessButNull();
                if (!isLoadMore) {
                    iMessageListView.onRefreshComplete();
                } else {
                    iMessageListView.onLoadMoreComplete();
                }
            }
        });
    }

    /**
     * Only classLessonId goes into the request. tapId and data are handed back unchanged with the result
     * so the view can match the list to its request.
     */
    public void getStudentQuestionList(Context context, final int classLessonId, final int tapId, final MessageListEntity.Data data) {
        iMyMsgListBiz.getStudentQuestionList(context, classLessonId,
                new OnMyMsgListListener() {
            @Override
            public void onSuccess(List<MyMsgListEntity.Data> list) {
                iMessageListView.afterGetQA(list, tapId, data);
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void checkLesson(int classLessonId){
        // The two failure variants map to the view's matching onFail overloads, and the error text
        // is passed through.
        iMyMsgListBiz.checkLesson(classLessonId, new OnCommonListener(){
            @Override
            public void onSuccess() {
                iMessageListView.checkSuccess();
            }
            @Override
            public void onFail() {
                iMessageListView.onFail();
            }

            @Override
            public void onFail(String err) {
                iMessageListView.onFail(err);
            }
        });
    }

}
