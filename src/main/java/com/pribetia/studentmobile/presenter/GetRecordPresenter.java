/*
 * Loads paged point records for two screens, one listing points gained and one listing points
 * used, through a PointBiz. Each constructor stores only one of the two views, so a presenter can
 * serve only the method that matches the view it was built with. Result handling is posted through
 * a Handler created with the presenter. The pull-to-refresh end signal is sent directly from the
 * callback. isLoadMore chooses whether records are appended or replace the list.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.PointBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.studentmobile.view.interface4view.IMyPointGetRecordView;
import com.pribetia.studentmobile.view.interface4view.IMyPointUseRecordView;

import java.util.ArrayList;

public class GetRecordPresenter {
    private IMyPointGetRecordView iMyPointGetRecordView;
    private IMyPointUseRecordView iMyPointUseRecordView;
    private IPointsBiz iPointsBiz;
    /**
     * new Handler() binds to the Looper of the thread that constructs the presenter, so the posted
     * runnables run on that thread.
     */
    private Handler handler = new Handler();

    public GetRecordPresenter(Context context, IMyPointGetRecordView iMyPointGetRecordView) {
        this.iMyPointGetRecordView = iMyPointGetRecordView;
        iPointsBiz = new PointBiz(context);
    }

    /**
     * Leaves iMyPointGetRecordView null, so getGetRecordList must not be called on a presenter
     * built this way. The reverse holds for the other constructor.
     */
    public GetRecordPresenter(Context context, IMyPointUseRecordView iPointRecordView) {
        this.iMyPointUseRecordView = iPointRecordView;
        iPointsBiz = new PointBiz(context);
    }

    //获取积分
    public void getGetRecordList(Context context, int page, int pageSize, final boolean isLoadMore) {
        iMyPointGetRecordView.startLoadingView();
        // The second argument is 1 here and -1 in getUsePointRecord; the calls differ only in that
        // value and in the view they update. In the load-more path the load-more footer is
        // completed before the loading view stops and rows are appended.
        iPointsBiz.getPointsRecord(context, 1, page, pageSize, new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
            @Override
            public void onSuccess(final ArrayList<PointRecordEntity> list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            iMyPointGetRecordView.onLoadMoreComplete();
                            iMyPointGetRecordView.stopLoadingView();
                            iMyPointGetRecordView.loadMore(list);
                        } else {
                            iMyPointGetRecordView.stopLoadingView();
                            iMyPointGetRecordView.reloadList(list);
                        }
                    }
                });
                // Called from the callback directly rather than through the handler, so it does
                // not wait for the posted runnable that updates the list.
                iMyPointGetRecordView.onPtrRefreshComplete();
            }

            @Override
            public void onFail() {
                // A failure signals both onRefreshFail and onLoadMoreComplete whatever isLoadMore
                // was, so either gesture in progress is ended.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMyPointGetRecordView.stopLoadingView();
                        iMyPointGetRecordView.onRefreshFail();
                        iMyPointGetRecordView.onLoadMoreComplete();
                    }
                });
                iMyPointGetRecordView.onPtrRefreshComplete();
            }
        });
    }

    //使用积分
    public void getUsePointRecord(Context context, int page, int pageSize, final boolean isLoadMore) {
        iMyPointUseRecordView.startLoadingView();
        iPointsBiz.getPointsRecord(context, -1, page, pageSize, new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
            @Override
            public void onSuccess(final ArrayList<PointRecordEntity> list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoadMore) {
                            iMyPointUseRecordView.onLoadMoreComplete();
                            iMyPointUseRecordView.stopLoadingView();
                            iMyPointUseRecordView.loadMore(list);
                        } else {
                            iMyPointUseRecordView.stopLoadingView();
                            iMyPointUseRecordView.reloadList(list);
                        }
                    }
                });
                iMyPointUseRecordView.onPtrRefreshComplete();
            }

            @Override
            public void onFail() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMyPointUseRecordView.stopLoadingView();
                        iMyPointUseRecordView.onRefreshFail();
                        iMyPointUseRecordView.onLoadMoreComplete();
                    }
                });
                iMyPointUseRecordView.onPtrRefreshComplete();
            }
        });
    }
}
