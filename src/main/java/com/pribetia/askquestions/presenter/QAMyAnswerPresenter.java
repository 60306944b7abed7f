/*
 * Loads pages of the questions the user has answered from QABiz and hands them to the fragment.
 * The isLoadMore flag decides whether failures go to the paging callback or to the first-load
 * callback.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.fragment.QAMyAnswerFragment;

import rx.Observer;

/**
 * Presenter for the list of questions I have answered.
 */
public class QAMyAnswerPresenter {

    private QAMyAnswerFragment fragment;
    private QABiz biz;

    public QAMyAnswerPresenter(Context context, QAMyAnswerFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz(context);
    }

    /**
     * 获取我的回答列表
     *
     * @param isLoadMore
     * @param pageIndex
     * @param pageSize
     */
    public void getMyAnswerList(final boolean isLoadMore, int pageIndex, int pageSize) {

        // Subscribes immediately; each page arrives through onNext, so onCompleted has nothing
        // left to do.
        biz.qaGetMyAnswerList(pageIndex, pageSize).subscribe(new Observer<QAEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more only reports the paging failure.
                if (isLoadMore) {
                    fragment.loadMoreFail();
                } else {
                    fragment.onFail();
                }
            }

            @Override
            public void onNext(QAEntity qaEntity) {
                // A response with success false is handled like an error, except that a first load
                // passes bizMsg so the fragment can show the server's message.
                if (qaEntity.isSuccess()) {
                    fragment.onGetList(isLoadMore, qaEntity);
                } else {
                    // On load-more, the server's message is dropped and only the paging failure is
                    // reported.
                    if (isLoadMore) {
                        fragment.loadMoreFail();
                    } else {
                        fragment.onFail(qaEntity.getBizMsg());
                    }
                }
            }
        });
    }
}
