/*
 * Presenter that loads the question list for a comment form and saves a user's comment and score
 * through CommentBiz, passing results to ILiveCommentView. The CommentBiz is created with a flag
 * of true, and its effect lies inside CommentBiz. Both methods subscribe to the returned
 * observable and act only in onNext or onError.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.bean.CommentEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.ILiveCommentView;

import java.util.List;

import rx.Observer;

public class LiveCommentPresenter {
    private CommentBiz commentBiZ;
    private ILiveCommentView iLiveCommentView;

    public LiveCommentPresenter(Context mContext, ILiveCommentView mILiveCommentView) {
        iLiveCommentView = mILiveCommentView;
        commentBiZ = new CommentBiz(mContext, true);
    }

    public void getCommentQuestionList() {
        commentBiZ.getCommentQuestionList().subscribe(new Observer<LiveCommentQuestionEntity>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, and an unsuccessful response or a null list also produces no
            // callback, so the view gets nothing when loading fails.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LiveCommentQuestionEntity liveCommentQuestionEntity) {
                List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> list = liveCommentQuestionEntity.getData();
                if (liveCommentQuestionEntity.isSuccess() && list != null) {
                    iLiveCommentView.onGetLiveCommentList(list);
                }
            }
        });
    }

    public void saveComment(String liveCode, String liveCourseCode, String comment, String commentScore, String questionOptionListStr) {
        commentBiZ.saveComment(liveCode, liveCourseCode, comment, commentScore, questionOptionListStr).subscribe(new Observer<CommentEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only this path gives the failure some text, the exception message; the response
                // failures below pass an empty string.
                iLiveCommentView.onSaveCommentFail(e.getMessage());
            }

            @Override
            public void onNext(CommentEntity commentEntity) {
                if (commentEntity.isSuccess()) {
                    // A successful response without data is still reported as a failure. On
                    // success the view gets only the average score from the saved comment.
                    CommentEntity.CommentDetail commentDetail = commentEntity.getData();
                    if (commentDetail != null) {
                        iLiveCommentView.onSaveCommentSuccess(commentDetail.getAvgScore());
                    } else {
                        iLiveCommentView.onSaveCommentFail("");
                    }
                } else {
                    iLiveCommentView.onSaveCommentFail("");
                }
            }
        });
    }
}
