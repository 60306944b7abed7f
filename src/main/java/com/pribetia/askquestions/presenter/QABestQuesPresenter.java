/*
 * Loads the best-answer question list and single question details for QABestQuesFragment through a
 * QABiz built from the given Context. Each call subscribes to a QABiz observable and turns the
 * outcome into a fragment callback. isLoadMore decides whether a failure goes to the paging path
 * (loadMoreFail) or the full-page path (onFail). getDetail hands the detail back with the caller's
 * list position, so the fragment knows which row it belongs to.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.fragment.QABestQuesFragment;

import rx.Observer;

public class QABestQuesPresenter {

    private QABestQuesFragment fragment;
    private QABiz biz;

    public QABestQuesPresenter(Context context, QABestQuesFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz(context);
    }

    /**
     * 获取优秀答疑列表
     *
     * @param isLoadMore
     * @param filterConfig
     * @param pageIndex
     * @param pageSize
     */
    public void getBestList(final boolean isLoadMore, QAFilterConfig filterConfig, int pageIndex, int pageSize) {
        // The QAFilterConfig fields are unpacked into positional arguments, with resourceCode last
        // after pageIndex and pageSize. The order must match QABiz.getBestList exactly.
        biz.getBestList(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode(),
                filterConfig.getChapterCode(), filterConfig.getKeyWord(), filterConfig.getFlagSolve(),
                filterConfig.getOrderType(), pageIndex, pageSize, filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A transport error carries no server message, so the first-page path uses
                        // the no-argument onFail.
                        if (isLoadMore) {
                            fragment.loadMoreFail();
                        } else {
                            fragment.onFail();
                        }

                    }

                    @Override
                    public void onNext(QAEntity qaEntity) {

                        // A response can arrive with a false success flag. Then the server's
                        // bizMsg is shown on a first-page load, but on a load-more it is dropped
                        // and only loadMoreFail runs.
                        if (qaEntity.isSuccess()) {

                            fragment.onGetList(isLoadMore, qaEntity);

                        } else {

                            if (isLoadMore) {
                                fragment.loadMoreFail();
                            } else {
                                fragment.onFail(qaEntity.getBizMsg());
                            }

                        }

                    }
                });
    }


    /**
     * position is not sent to the server. It is captured only to tell the fragment which row the
     * detail belongs to.
     */
    public void getDetail(final int position,int id){

        biz.getDetail(id).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QADetailEntity qaDetailEntity) {

                // The success flag is not consulted here, and whatever getData returns is passed
                // on.
                fragment.onGetQADetail(position,qaDetailEntity.getData());


            }
        });

    }
}
