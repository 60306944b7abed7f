/*
 * Drives the question detail screen. It loads the question and its paged answers, and sends the
 * actions on it through a QABiz built with the QADetailNewActivity as Context: like, cancel like,
 * adopt an answer, close, delete, return, mark or unmark as best, delete an answer, and mark as
 * read. Each method subscribes once and turns the outcome into an activity callback. Checks differ
 * by method. Some require a true success flag and pass bizMsg on failure, others call their
 * success method for any response and ignore transport errors, and updateFlagRead reports nothing.
 */
package com.pribetia.askquestions.presenter;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.socks.library.KLog;

import rx.Observer;

public class QADetailPresenter {

    private QADetailNewActivity activity;

    private QABiz biz;

    public QADetailPresenter(QADetailNewActivity activity) {
        this.activity = activity;
        this.biz = new QABiz(activity);
    }

    /**
     * 获取答疑详情
     *
     * @param id
     */
    public void getDetail(int id) {
        // Transport errors are only logged through KLog, and the activity gets no callback for
        // them.
        biz.getDetail(id).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.toString());
            }

            @Override
            public void onNext(QADetailEntity qaDetailEntity) {

                // A false flag gives the activity the server's bizMsg through getDetailError and
                // also logs it.
                if (qaDetailEntity.isSuccess()) {
                    activity.onGetQADetail(qaDetailEntity.getData());
                } else {
                    activity.getDetailError(qaDetailEntity.getBizMsg());
                    KLog.e(qaDetailEntity.getBizMsg());

                }

            }
        });
    }

    /**
     * 获取回复列表
     *
     * @param isLoadMore
     * @param doubtId
     * @param type
     * @param pageIndex
     * @param pageSize
     */
    public void getAnswerList(final boolean isLoadMore, int doubtId, int type, int pageIndex, int pageSize) {

        // doubtId, type, pageIndex and pageSize are forwarded unchanged to getQAAnswerList.
        biz.getQAAnswerList(doubtId, type, pageIndex, pageSize).subscribe(new Observer<QAAnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Load-more failures go to loadMoreFail and first-page failures to onFail without
                // a message. This holds for both transport errors and a false success flag.
                if (isLoadMore) {
                    activity.loadMoreFail();
                } else {
                    activity.onFail();
                }

            }

            @Override
            public void onNext(QAAnswerEntity qaAnswerEntity) {

                if (qaAnswerEntity.isSuccess()) {

                    activity.onGetAnswerList(isLoadMore, qaAnswerEntity);

                } else {
                    if (isLoadMore) {
                        activity.loadMoreFail();
                    } else {
                        activity.onFail();
                    }

                }

            }
        });

    }

    /**
     * 点赞
     *
     * @param id
     */
    public void qaLike(int id) {

        // Only a true success flag calls onLikeModifySuccess. A false flag produces no callback,
        // and a transport error calls onLikeModifyFail.
        biz.qaLike(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                activity.onLikeModifyFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                if (commonEntity.isSuccess()) {

                    activity.onLikeModifySuccess();

                }


            }
        });

    }

    /**
     * 取消点赞
     *
     * @param id
     */
    public void qaCancelList(int id) {

        // Same outcome rules as qaLike, and it shares the onLikeModify callbacks.
        biz.qaCancelLike(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                activity.onLikeModifyFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                if (commonEntity.isSuccess()) {

                    activity.onLikeModifySuccess();

                }


            }
        });
    }

    public void qaSolve(int id, int answerId) {
    }

    /**
     * 采纳回复
     *
     * @param doubtId
     * @param answerId
     */
    public void adoptAnswer(int doubtId, int answerId) {

        // Adopting an answer calls QABiz.qaSolve with the question id and the chosen answer id. A
        // false flag passes bizMsg to onFail(String), and a transport error uses onFail().
        biz.qaSolve(doubtId, answerId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                activity.onFail();

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                if (commonEntity.isSuccess()) {

                    activity.adoptSuccess();

                } else {

                    activity.onFail(commonEntity.getBizMsg());

                }

            }
        });
    }

    /**
     * 关闭答疑
     *
     * @param id
     */
    public void qaClose(int id) {

        // closeSuccess runs for any response without reading the success flag. Transport errors
        // are not reported.
        biz.qaClose(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                activity.closeSuccess();

            }
        });

    }

    /**
     * doubtId is final so the success callback can hand it back to the activity. A false flag
     * shows bizMsg through onFail(String).
     */
    public void qaDelete(final int doubtId) {

        biz.qaDelete(doubtId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                if (commonEntity.isSuccess()) {
                    activity.deleteQuesSuccess(doubtId);
                } else {
                    activity.onFail(commonEntity.getBizMsg());
                }

            }
        });

    }


    public void qaReturn(int id) {

        // returnSuccess runs for any response, and transport errors produce no callback.
        biz.qaReturn(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                activity.returnSuccess();

            }
        });

    }


    /**
     * 设置优秀答疑
     *
     * @param id
     */
    public void qaSetBest(int id) {

        // setBestSuccess(true) runs for any response. The boolean tells the activity whether the
        // question was marked or unmarked as best.
        biz.qaSetBest(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                activity.setBestSuccess(true);

            }
        });

    }

    /**
     * 取消设置优秀答疑
     *
     * @param id
     */
    public void qaCancelSetBest(int id) {

        // Shares setBestSuccess with qaSetBest and passes false.
        biz.qaCancelSetBest(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                activity.setBestSuccess(false);

            }
        });

    }

    /**
     * 删除回复
     *
     * @param id
     */
    public void qaDeleteAnswer(int id) {
        biz.qaDeleteAnswer(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                activity.onFail();
            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                // Only a true success flag counts as success. A transport error calls onFail.
                if (commonEntity.isSuccess()) {
                    activity.deleteAnswerSuccess();
                } else {
                    // On a false flag the loading dialog is dismissed before the server message is
                    // shown through onFail(String).
                    activity.dismissLoadingDialog();
                    activity.onFail(commonEntity.getBizMsg());
                }

            }
        });
    }

    /**
     * 更新已读
     *
     * @param id
     */
    public void updateFlagRead(String id) {
        // Sends the read flag and ignores every outcome, so the screen is not told whether it was
        // stored.
        biz.updateFlagRead(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

            }
        });
    }
}
