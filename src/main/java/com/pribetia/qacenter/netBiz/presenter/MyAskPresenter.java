/*
 * Bridges the question-and-answer screens to MyAskBiz. Each public method starts one request on
 * the biz object, subscribes an RxJava Observer to it, and forwards either the result or a failure
 * text to a view callback. Each constructor stores exactly one of the three view interfaces and
 * leaves the other two null, so which methods can deliver results depends on the constructor used.
 * The server base URL is resolved from the server type once, at construction, and every request
 * goes through that same MyAskBiz. Results arrive in onNext, failures in onError, and onCompleted
 * does nothing.
 */
package com.pribetia.qacenter.netBiz.presenter;

import android.content.Context;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAnswerEntity;
import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.netBiz.biz.MyAskBiz;
import com.pribetia.qacenter.netBiz.iCall.ICommonQaView;
import com.pribetia.qacenter.netBiz.iCall.IMyAnswerView;
import com.pribetia.qacenter.netBiz.iCall.IMyAskView;

import rx.Observer;

public class MyAskPresenter {
    private CommonConstant.ServerType serverType;
    private IMyAskView mIMyAskView;
    private IMyAnswerView mIMyAnswerView;
    private ICommonQaView mICommonQaView;
    /**
     * Shared by every request and created in each constructor from the base URL that
     * ServerUrlUtils returns for serverType.
     */
    private MyAskBiz mMyAskBiz;
    private Context context;


    /**
     * Only getMyAskSubjectList and getMyAskList report to this view.
     */
    public MyAskPresenter(IMyAskView iMyAskView, Context mcontext, CommonConstant.ServerType serverType) {
        this.mIMyAskView = iMyAskView;
        this.serverType = serverType;

        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mMyAskBiz = new MyAskBiz(mcontext, SERVER_URL_BASE, serverType);
    }

    /**
     * Only getMyAnswerList reports to this view. getMyAskSubjectList checks only the other two
     * views, so it gives a presenter built here no callback.
     */
    public MyAskPresenter(IMyAnswerView iMyAnswerView, Context mcontext, CommonConstant.ServerType serverType) {
        this.mIMyAnswerView = iMyAnswerView;
        this.serverType = serverType;

        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mMyAskBiz = new MyAskBiz(mcontext, SERVER_URL_BASE, serverType);
    }

    /**
     * Serves the subject list and the class, city and perfect lists. getMyAskSubjectList reaches
     * this view only because mIMyAskView stays null with this constructor.
     */
    public MyAskPresenter(ICommonQaView iCommonQaView, Context mcontext, CommonConstant.ServerType serverType) {
        this.mICommonQaView = iCommonQaView;
        this.serverType = serverType;

        String SERVER_URL_BASE = ServerUrlUtils.getServerUrlBaseByType(serverType);
        mMyAskBiz = new MyAskBiz(mcontext, SERVER_URL_BASE, serverType);
    }

    /**
     * Delivers the subject list to whichever of IMyAskView or ICommonQaView is set, checked in
     * that order.
     */
    public void getMyAskSubjectList() {
        mMyAskBiz.getMyAskSubject("").subscribe(new Observer<MyAskResEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mIMyAskView != null) {
                    // Passes the exception's toString text rather than a fixed message, so the
                    // view receives the raw error description.
                    mIMyAskView.onGetSubjectFail(e.toString());
                } else if (mICommonQaView != null) {
                    mICommonQaView.onGetSubjectFail(e.toString());
                }
            }

            @Override
            public void onNext(MyAskResEntity myAskResEntity) {
                if (mIMyAskView != null) {
                    mIMyAskView.onGetSubjectSuc(myAskResEntity);
                } else if (mICommonQaView != null) {
                    mICommonQaView.onGetSubjectSuc(myAskResEntity);
                }
            }
        });
    }

    /**
     * Sends to mIMyAskView without a null check, so call it only on a presenter built with the
     * IMyAskView constructor. isLoadMore is captured and handed back unchanged with the list.
     */
    public void getMyAskList(final boolean isLoadMore, String xmlb, String xm, int pageNo, int pageSize, String ds, int xjb) {
        mMyAskBiz.getMyAskList(xmlb, xm, pageNo, pageSize, ds, xjb, "").subscribe(new Observer<MyAskListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mIMyAskView.onGetMyAskListFail("获取我的提问失败");
            }

            @Override
            public void onNext(MyAskListEntity myAskListEntity) {
                mIMyAskView.onGetMyAskListSuc(isLoadMore, myAskListEntity);
            }
        });
    }

    public void getMyAnswerList(final boolean isLoadMore, String xmlb, String xm, int pageNo, int pageSize, String ds, int xjb) {
        mMyAskBiz.getMyAnswerList(xm, pageNo, pageSize, xjb, "").subscribe(new Observer<MyAnswerEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mIMyAnswerView != null) {
                    mIMyAnswerView.onGetMyAnswerListFail("获取我的回答失败");
                }
            }

            @Override
            public void onNext(MyAnswerEntity myAnswerEntity) {
                // A null response, or one without data, produces no callback, so in that case the
                // view receives neither success nor failure.
                if (myAnswerEntity != null && myAnswerEntity.getData() != null) {
                    mIMyAnswerView.onGetMyAnswerListSuc(isLoadMore, myAnswerEntity);
                }
            }
        });
    }

    /**
     * The result goes to the same onGetQAListSuc and onGetQAListFail as the city and perfect
     * lists, so the view tells them apart only by the failure text.
     */
    public void getClassQuesList(final boolean isLoadMore, String xmlb, String xm, int pageNo, int pageSize, String ds, int xjb) {
        mMyAskBiz.getClassQuesList(xmlb,xm,pageNo,pageSize,ds,xjb,"").subscribe(new Observer<CommonQaListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mICommonQaView.onGetQAListFail("获取班级问答失败");
            }

            @Override
            public void onNext(CommonQaListEntity commonQaListEntity) {
                mICommonQaView.onGetQAListSuc(isLoadMore,commonQaListEntity);
            }
        });
    }

    /**
     * Takes qsb last, after xjb. getPerfectList takes the same values with qsb before xjb, so
     * match the order when calling either one.
     */
    public void getCityQuesList(final boolean isLoadMore, String xmlb, String xm, int pageNo, int pageSize, String ds, int xjb,String qsb) {
        mMyAskBiz.getCityQuesList(xmlb,xm,pageNo,pageSize,ds,xjb,qsb,"").subscribe(new Observer<CommonQaListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mICommonQaView.onGetQAListFail("获取市级问答失败");
            }

            @Override
            public void onNext(CommonQaListEntity commonQaListEntity) {
                mICommonQaView.onGetQAListSuc(isLoadMore,commonQaListEntity);
            }
        });
    }

    /**
     * Forwards qsb and xjb to the biz call in this method's own order, qsb before xjb.
     */
    public void getPerfectList(final boolean isLoadMore, String xmlb, String xm, int pageNo, int pageSize, String ds, String qsb, int xjb) {
        mMyAskBiz.getPerfectList(xmlb,xm,pageNo,pageSize,ds,qsb,xjb,"").subscribe(new Observer<CommonQaListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mICommonQaView.onGetQAListFail("获取精品问答失败");
            }

            @Override
            public void onNext(CommonQaListEntity commonQaListEntity) {
                mICommonQaView.onGetQAListSuc(isLoadMore,commonQaListEntity);
            }
        });
    }
}
