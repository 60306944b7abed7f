/*
 * Loads the paged message list for QAMsgFragment and marks single messages as read, both through a
 * QABiz built from the given Context. List loads follow the load-more rule: failures go to
 * loadMoreFail when paging and to onFail otherwise, and the server's bizMsg is shown only on a
 * first-page false success flag. updateFlagRead carries the row position through, so the fragment
 * can update that row once the server confirms.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.fragment.QAMsgFragment;

import rx.Observer;

public class QAMsgPresenter {

    private QAMsgFragment fragment;
    private QABiz biz;

    public QAMsgPresenter(Context context, QAMsgFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz(context);
    }

    /**
     * 获取消息列表
     *
     * @param isLoadMore
     * @param pageIndex
     * @param pageSize
     */
    public void qaGetMsgList(final boolean isLoadMore, int pageIndex, int pageSize) {

        // Example: with isLoadMore true, a false success flag calls loadMoreFail and drops bizMsg.
        // The same response on a first load calls onFail(bizMsg).
        biz.qaGetMsgList(pageIndex, pageSize).subscribe(new Observer<QAMsgEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if (isLoadMore) {
                    fragment.loadMoreFail();
                } else {
                    fragment.onFail();
                }

            }

            @Override
            public void onNext(QAMsgEntity qaMsgEntity) {

                if (qaMsgEntity.isSuccess()) {

                    fragment.onGetList(isLoadMore, qaMsgEntity);

                } else {
                    if (isLoadMore) {
                        fragment.loadMoreFail();
                    } else {
                        fragment.onFail(qaMsgEntity.getBizMsg());
                    }
                }

            }
        });
    }

    public void qaGetMyAnswerList(int pageIndex, int pageSize) {
    }


    /**
     * 更新已读
     * @param position
     * @param flagReadId
     */
    public void updateFlagRead(final int position, String flagReadId) {

        // position is not sent to the server and is captured for the success callback. Only a true
        // success flag reaches the fragment. A false flag or a transport error leaves it uncalled.
        biz.updateFlagRead(flagReadId).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                if (commonEntity.isSuccess()) {

                    fragment.onUpdateFlagReadSuccess(position);

                }


            }
        });

    }
}
