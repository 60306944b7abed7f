/*
 * Carries the comment screen's network actions: loading a question's comment detail, saving an
 * answer, liking or unliking, and deleting an answer. Each goes through a QABiz built with the
 * QACommentActivity as its Context. Every method subscribes once and reports back to the same
 * activity. Most failures, whether transport errors or false success flags, land in the single
 * no-argument onFail, so onFail carries no indication of which action failed.
 */
package com.pribetia.askquestions.presenter;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.activity.QACommentActivity;

import rx.Observer;

public class QACommentPresenter {

    /**
     * The activity serves both as the view receiving results and as the Context for QABiz.
     */
    private QACommentActivity qaCommentDialog;
    private QABiz biz;

    public QACommentPresenter(QACommentActivity qaCommentDialog) {
        this.qaCommentDialog = qaCommentDialog;
        this.biz = new QABiz(qaCommentDialog);
    }

    /**
     * The id goes straight to qaGetCommentDetail. A transport error ends in onFail, like the
     * empty-data case below.
     */
    public void getCommentInfo(final int id) {

        biz.qaGetCommentDetail(id).subscribe(new Observer<QACommentEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                qaCommentDialog.onFail();

            }

            @Override
            public void onNext(QACommentEntity qaCommentEntity) {

                // Missing data is reported as a failure; the success flag of the response is not
                // checked here.
                if (qaCommentEntity == null || qaCommentEntity.getData() == null) {
                    qaCommentDialog.onFail();
                    return;
                }
                qaCommentDialog.onGetCommentInfo(qaCommentEntity.getData());

            }
        });
    }

    /**
     * doubtAnswerId is a boxed Integer and is handed to QABiz unchanged.
     */
    public void qaSaveAnswer(int doubtId, Integer doubtAnswerId, String content, String attachmentIds, int flagAnonymous) {

        biz.qaSaveAnswer(doubtId, doubtAnswerId, content, attachmentIds, flagAnonymous).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                qaCommentDialog.onFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                // Only a true success flag counts as a reply. A false flag or a transport error
                // calls onFail.
                if (commonEntity.isSuccess()) {
                    qaCommentDialog.replySuccess();
                } else {
                    qaCommentDialog.onFail();
                }

            }
        });
    }

    /**
     * The activity's likeSuccess receives the result of both like and cancelLike. Any response
     * counts, since the success flag is not read, and only a transport error calls onFail.
     */
    public void like(int id) {

        biz.qaLike(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                qaCommentDialog.onFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                qaCommentDialog.likeSuccess();

            }
        });

    }

    /**
     * Mirrors like against qaCancelLike and ends in the same likeSuccess callback.
     */
    public void cancelLike(int id) {

        biz.qaCancelLike(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                qaCommentDialog.onFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                qaCommentDialog.likeSuccess();

            }
        });

    }

    /**
     * isDeleteMySelf is not sent to the server. It is captured so deleteAnswerSuccess can tell the
     * activity which kind of deletion finished.
     */
    public void qaDeleteAnswer(final boolean isDeleteMySelf, int id) {

        biz.qaDeleteAnswer(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                qaCommentDialog.onFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                // A false success flag ends in onFail just like a transport error, so no server
                // message is shown.
                if (commonEntity.isSuccess()) {
                    qaCommentDialog.deleteAnswerSuccess(isDeleteMySelf);
                } else {
                    qaCommentDialog.onFail();
                }

            }
        });

    }
}
