/*
 * Fetches the live-course report list for a year-term code and hands the data, or a failure
 * message, to an ILiveReportListView. The request goes through a LiveBiz created in the
 * constructor and is observed with an RxJava Observer. Failures use the server's bizMsg when it is
 * non-empty, and otherwise a fixed "failed to get report list" text.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveReportListView;

import rx.Observer;

public class LiveReportListPresenter {

    private LiveBiz liveBiz;

    private ILiveReportListView iLiveReportListView;

    private Context context;

    public LiveReportListPresenter(Context context, ILiveReportListView iLiveReportListView) {
        liveBiz = new LiveBiz(context);
        this.context = context;
        this.iLiveReportListView = iLiveReportListView;
    }

    /**
     * yearTermCode is forwarded unchanged. The view must be non-null, because no callback checks
     * it.
     */
    public void getLiveCourseReportList(String yearTermCode) {
        liveBiz.getLiveCourseReportList(yearTermCode).subscribe(new Observer<LiveReportListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                iLiveReportListView.onGetLiveReportListFail("获取报告列表失败");
            }

            @Override
            public void onNext(LiveReportListEntity liveReportListEntity) {
                // Only isSuccess() decides success here, and getData() is passed on even if it is
                // null.
                if (liveReportListEntity != null && liveReportListEntity.isSuccess()) {
                    iLiveReportListView.onGetLiveReportList(liveReportListEntity.getData());
                } else {
                    // bizMsg is not trimmed here, so a message made only of whitespace is shown as
                    // it is.
                    if (liveReportListEntity != null && !TextUtils.isEmpty(liveReportListEntity.getBizMsg())) {
                        iLiveReportListView.onGetLiveReportListFail(liveReportListEntity.getBizMsg());
                    } else {
                        iLiveReportListView.onGetLiveReportListFail("获取报告列表失败");
                    }
                }
            }
        });

    }


}
