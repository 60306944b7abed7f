/*
 * Contract implemented by CommentBiz. Three methods report through OnCommonRetrofitListener, while
 * the question list and saveComment return Observables that callers must subscribe to.
 */
package com.pribetia.livecenter.network.biz;

import com.pribetia.livecenter.bean.CommentEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.LiveCommentListEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import rx.Observable;

public interface ICommentBiz {
    void comment(String liveId, String liveCourseCode, String note, float score, String flagAnonymous, OnCommonRetrofitListener<CommentEntity> listener);

    void checkCanComment(String liveId, OnCommonRetrofitListener<CommonEntity> listener);

    void getCommentList(String liveId, int pageNo, int pageSize, OnCommonRetrofitListener<LiveCommentListEntity> listener);

    Observable<LiveCommentQuestionEntity> getCommentQuestionList();

    /**
     * Score and selected question options arrive as already-formatted strings and are forwarded
     * unchanged.
     */
    Observable<CommentEntity> saveComment(String liveCode, String liveCourseCode, String comment, String commentScore, String questionOptionListStr);
}
