/*
 * Serves two list screens with one class. It handles the class question list and best list for
 * QAClassFragment, and the personal question list and deletion for QAMyQuesFragment. Which screen
 * is served depends on the constructor used, because each constructor sets only its own fragment
 * field and leaves the other null. List loads share one pattern: QABiz builds the request from a
 * QAFilterConfig, and the outcome becomes onGetList, loadMoreFail or onFail depending on the
 * server's success flag and whether the page is a load-more. getDetail routes its result to
 * whichever fragment is set.
 */
package com.pribetia.askquestions.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.bean.QADetailEntity;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.views.fragment.QAClassFragment;
import com.pribetia.askquestions.views.fragment.QAMyQuesFragment;

import rx.Observer;

public class QAClassPresenter {

    /**
     * Set only by the QAClassFragment constructor, and null when the QAMyQuesFragment constructor
     * is used.
     */
    private QAClassFragment fragment;
    /**
     * Set only by the QAMyQuesFragment constructor, and null otherwise.
     */
    private QAMyQuesFragment myQuesFragment;
    private QABiz biz;

    public QAClassPresenter(Context context, QAClassFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz(context);
    }


    public QAClassPresenter(Context context, QAMyQuesFragment fragment) {
        this.myQuesFragment = fragment;
        this.biz = new QABiz(context);
    }

    /**
     * 获取我的答疑列表
     *
     * @param isLoadMore
     * @param filterConfig
     * @param pageIndex
     * @param pageSize
     */
    public void getMyQues(final boolean isLoadMore, QAFilterConfig filterConfig, int pageIndex, int pageSize) {
        // Every callback here goes to myQuesFragment, so this method needs the QAMyQuesFragment
        // constructor. resourceCode is passed before pageIndex and pageSize here, unlike the class
        // and best lists, so the argument order must follow QABiz.getMyQuesList.
        biz.getMyQuesList(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode(),
                filterConfig.getChapterCode(), filterConfig.getKeyWord(), filterConfig.getFlagSolve(),
                filterConfig.getOrderType(), filterConfig.getResourceCode(), pageIndex, pageSize)
                .subscribe(new Observer<QAEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport errors carry no server message. A first-page failure shows the
                        // generic onFail, and a paging failure only calls loadMoreFail.
                        if (isLoadMore) {
                            myQuesFragment.loadMoreFail();
                        } else {
                            myQuesFragment.onFail();
                        }

                    }

                    @Override
                    public void onNext(QAEntity qaEntity) {

                        // With a false success flag, bizMsg reaches the screen only on a
                        // first-page load. A failing load-more drops it.
                        if (qaEntity.isSuccess()) {

                            myQuesFragment.onGetList(isLoadMore, qaEntity);

                        } else {

                            if (isLoadMore) {
                                myQuesFragment.loadMoreFail();
                            } else {
                                myQuesFragment.onFail(qaEntity.getBizMsg());
                            }

                        }
                    }
                });
    }

    /**
     * 获取班级答疑列表
     *
     * @param isLoadMore
     * @param filterConfig
     * @param pageIndex
     * @param pageSize
     */
    public void getClassQues(final boolean isLoadMore, QAFilterConfig filterConfig, int pageIndex, int pageSize) {
        // The class list is filtered by classCode instead of section and grade code. Its callbacks
        // go to fragment, so this method needs the QAClassFragment constructor.
        biz.getClassQuesList(filterConfig.getClassCode(), filterConfig.getSubjectCode(), filterConfig.getChapterCode(),
                filterConfig.getKeyWord(), filterConfig.getFlagSolve(), filterConfig.getOrderType(),
                pageIndex, pageSize, filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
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
                    public void onNext(QAEntity qaEntity) {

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
     * 获取优秀答疑列表
     *
     * @param isLoadMore
     * @param filterConfig
     * @param pageIndex
     * @param pageSize
     */
    public void getBestList(final boolean isLoadMore, QAFilterConfig filterConfig, int pageIndex, int pageSize) {
        // Same request and outcome rules as QABestQuesPresenter.getBestList, with callbacks sent
        // to fragment, so this also needs the QAClassFragment constructor.
        biz.getBestList(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode(),
                filterConfig.getChapterCode(), filterConfig.getKeyWord(), filterConfig.getFlagSolve(),
                filterConfig.getOrderType(), pageIndex, pageSize, filterConfig.getResourceCode())
                .subscribe(new Observer<QAEntity>() {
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
                    public void onNext(QAEntity qaEntity) {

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
     * Needs the QAMyQuesFragment constructor. deleteQuesSuccess runs on any response without
     * reading its success flag, and a transport error produces no callback.
     */
    public void qaDelete(int id) {
        biz.qaDelete(id).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity commonEntity) {

                myQuesFragment.deleteQuesSuccess();

            }
        });
    }


    /**
     * position is kept only to tell the fragment which row the detail belongs to. A transport
     * error produces no callback.
     */
    public void getDetail(final int position, int id) {

        biz.getDetail(id).subscribe(new Observer<QADetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(QADetailEntity qaDetailEntity) {

                // fragment is tested first, so a presenter built for QAClassFragment answers
                // there. If the fragment passed to the constructor was null, nothing is called.
                if (fragment != null) {
                    fragment.onGetQADetail(position, qaDetailEntity.getData());
                } else if (myQuesFragment != null) {
                    myQuesFragment.onGetQADetail(position, qaDetailEntity.getData());
                }

            }
        });

    }


}
