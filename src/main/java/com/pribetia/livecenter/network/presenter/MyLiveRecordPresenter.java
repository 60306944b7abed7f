/*
 * Loads the user's live-course records page by page, the subject list used to filter them, and the
 * number of records not yet viewed. A presenter built with an IMyLiveRecordView serves the first
 * two calls, and one built with an IMyLiveRecordCountView serves the unviewed count, since each
 * constructor sets only its own view field. The record and subject requests use RxJava Observers,
 * and the count request uses an OnCommonRetrofitListener.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.MyNotViewRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.biz.MyLiveRecordBiz;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordCountView;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordView;
import com.pribetia.utils.SessionUtils;

import rx.Observer;

public class MyLiveRecordPresenter {

    private MyLiveRecordBiz mMyLiveRecordBiz;

    /**
     * Set only by the list constructor. getMyLiveRecordList and getSubjectList call it without
     * null checks.
     */
    private IMyLiveRecordView iMyLiveRecordView;

    /**
     * Set only by the count constructor and null otherwise, so getLiveCourseUnViewInfo needs a
     * presenter built that way.
     */
    private IMyLiveRecordCountView iMyLiveRecordCountView;

    private Context context;

    public MyLiveRecordPresenter(Context context, IMyLiveRecordView iMyLiveRecordView) {
        this.context = context;
        this.iMyLiveRecordView = iMyLiveRecordView;
        mMyLiveRecordBiz = new MyLiveRecordBiz(context);
    }

    public MyLiveRecordPresenter(Context context, IMyLiveRecordCountView iMyLiveRecordCountView) {
        this.context = context;
        this.iMyLiveRecordCountView = iMyLiveRecordCountView;
        mMyLiveRecordBiz = new MyLiveRecordBiz(context);
    }

    /**
     * 分页获取我的直播记录列表
     */
    public void getMyLiveRecordList(final boolean isLoadMore, final int requestNum, String viewStatus, String liveRange, String subjectCode, String yearTermCode,
                                    int pageNum, int pageSize) {

        // The session for the default server type is read at call time and sent with the filters,
        // so a changed session applies to the next request.
        mMyLiveRecordBiz.getMyLiveRecordList(viewStatus, liveRange, subjectCode, yearTermCode, pageNum, pageSize, SessionUtils.getSessionByServerType(context, Constants.defaultServerType)).subscribe(new Observer<MyLiveRecordEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors follow isLoadMore, so the view can handle a failed append apart from a
                // failed first load.
                if (isLoadMore) {
                    iMyLiveRecordView.onLoadMoreFail();
                } else {
                    iMyLiveRecordView.onGetMyLiveRecordListFail();
                }
            }

            @Override
            public void onNext(MyLiveRecordEntity entity) {
                // A null or unsuccessful entity takes the same path as an error, with no message.
                if (entity != null && entity.isSuccess()) {
                    iMyLiveRecordView.onGetMyLiveRecordList(isLoadMore, entity, requestNum);
                } else {
                    if (isLoadMore) {
                        iMyLiveRecordView.onLoadMoreFail();
                    } else {
                        iMyLiveRecordView.onGetMyLiveRecordListFail();
                    }
                }
            }
        });
    }

    /**
     * 学科列表查询
     */
    public void getSubjectList() {

        mMyLiveRecordBiz.getSubjectList().subscribe(new Observer<SubjectEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the Observable say "network connection failed", while a bad response
                // in onNext says "failed to get subject list", so the two causes show different
                // text.
                iMyLiveRecordView.onGetSubjectListFail("网络连接失败");
            }

            @Override
            public void onNext(SubjectEntity entity) {
                if (entity != null && entity.isSuccess()) {
                    iMyLiveRecordView.onGetSubjectList(entity.getData());
                } else {
                    iMyLiveRecordView.onGetSubjectListFail("获取学科列表失败");
                }
            }
        });
    }

    /**
     * 获取我的直播记录未查看数量
     */
    public void getLiveCourseUnViewInfo(Context mContext){
        // The biz call gets the Context passed to this method rather than the stored one.
        mMyLiveRecordBiz.getLiveCourseUnViewInfo(mContext, new OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail>() {
            @Override
            public void onSuccess(MyNotViewRecordEntity.MyNotViewRecordDetail results) {
                // Only the unviewed count, taken from the result, is passed on to the view.
                iMyLiveRecordCountView.onGetMyLiveRecordCount(results.getUnViewNum());
            }

            @Override
            public void onFail() {
                // The no-argument failure is passed on as an empty string, so both failure forms
                // reach one view callback.
                iMyLiveRecordCountView.onGetMyLiveRecordFail("");
            }

            @Override
            public void onFail(String errorMessage) {
                iMyLiveRecordCountView.onGetMyLiveRecordFail(errorMessage);
            }
        });
    }

}
