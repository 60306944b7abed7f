/*
 * Loads one page of the user's point-exchange records and drives a paged list view. On refresh it
 * replaces the list, and on load-more it appends. List updates are posted through a Handler
 * created with the constructing thread's Looper, so they run on that thread. The caller's
 * isLoadMore flag decides which view methods run.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;

import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.PointBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IPointsBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnPointRecordListener;
import com.pribetia.studentmobile.view.interface4view.IMyPointExchangeRecordView;

import java.util.ArrayList;

public class MyPointExchangeRecordPresenter {
    private IPointsBiz iPointsBiz;
    private IMyPointExchangeRecordView iMyPointExchangeRecordView;
    /**
     * Created at field initialisation, so it binds to the Looper of the thread that constructs the
     * presenter. Constructing on a thread without a Looper throws here.
     */
    private Handler handler = new Handler();

    public MyPointExchangeRecordPresenter(Context ctx, IMyPointExchangeRecordView IMyPointExchangeRecordView) {
        iMyPointExchangeRecordView = IMyPointExchangeRecordView;
        iPointsBiz = new PointBiz(ctx);
    }

    /**
     * page and pageSize pass to the biz unchanged. isLoadMore is final so the posted runnables can
     * read it.
     */
    public void getExchangeRecord(Context context, int page, int pageSize, final boolean isLoadMore) {
        // The loading view is shown for both refresh and load-more, unlike
        // MyResourcePresenter.loadData, which shows it only on refresh.
        iMyPointExchangeRecordView.startLoadingView();
        iPointsBiz.getExchangeRecord(context, page, pageSize, new OnPointRecordListener<ArrayList<PointRecordEntity>>() {
            @Override
            public void onSuccess(final ArrayList<PointRecordEntity> pointRecordEntities) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Load-more ends the footer state and then appends the page. Refresh
                        // replaces the whole list with this page.
                        if (isLoadMore) {
                            iMyPointExchangeRecordView.onLoadMoreComplete();
                            iMyPointExchangeRecordView.stopLoadingView();
                            iMyPointExchangeRecordView.loadMore(pointRecordEntities);
                        } else {
                            iMyPointExchangeRecordView.stopLoadingView();
                            iMyPointExchangeRecordView.reloadList(pointRecordEntities);
                        }
                    }
                });
                iMyPointExchangeRecordView.onPtrRefreshComplete();
            }

            @Override
            public void onFail() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure all three states are reset whatever isLoadMore was, so both
                        // the refresh and footer indicators stop.
                        iMyPointExchangeRecordView.stopLoadingView();
                        iMyPointExchangeRecordView.onRefreshFail();
                        iMyPointExchangeRecordView.onLoadMoreComplete();
                    }
                });
                iMyPointExchangeRecordView.onPtrRefreshComplete();
            }
        });
    }

}
