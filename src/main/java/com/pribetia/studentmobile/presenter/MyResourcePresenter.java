/*
 * Drives a resource list screen. It forwards navigation clicks to the view, loads pages of
 * resources and loads two sets of nav buttons. Each request reads the current filter from
 * iMyResourceView.getResourceFilterConfig when it is made, so the view holds the filter state and
 * the presenter keeps none. Load results are posted through mHandler, bound to the constructing
 * thread's Looper, before any view method runs.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.ResourceBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnNavButtonLoadedListener;
import com.pribetia.studentmobile.biz.retrofit.listener.OnResourceLoadedListener;
import com.pribetia.studentmobile.view.interface4view.IMyResourceView;

import java.util.List;

public class MyResourcePresenter {
    private IMyResourceView iMyResourceView;
    private ResourceBiz mResBiz;
    /**
     * Binds to the Looper of the constructing thread. Every load result, success or failure, is
     * routed through it.
     */
    private Handler mHandler = new Handler();
    private byte[] token = new byte[0];

    public MyResourcePresenter(Context ctx, IMyResourceView IMyResourceView) {
        iMyResourceView = IMyResourceView;
        mResBiz = new ResourceBiz(ctx);
    }

    /**
     * Both click handlers hand the event straight back to the view with no logic of their own.
     */
    public void onLeftNavClick() {
        iMyResourceView.clickLeftNav();
    }

    public void onDropPopClick(View view) {
        iMyResourceView.clickPopCheck(view);
    }

    /**
     * The biz receives only the view's filter config, so refresh and load-more differ here only in
     * which view methods are called.
     */
    public void loadData(final boolean isLoadMore) {

        // The loading view appears only for a full refresh; load-more does not show it.
        if (!isLoadMore) {
            iMyResourceView.startLoadingView();
        }
        mResBiz.loadResData(iMyResourceView.getResourceFilterConfig(), new OnResourceLoadedListener() {
            @Override
            public void loadSuccess(final List<ResourceEntity> resList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more closes the footer and appends. Refresh ends pull-to-refresh,
                        // hides the loader and replaces the list.
                        if (isLoadMore) {
                            iMyResourceView.onLoadMoreComplete();
                            iMyResourceView.loadMoreResource(resList);
                        } else {
                            iMyResourceView.onRefreshComplete();
                            iMyResourceView.stopLoadingView();
                            iMyResourceView.reloadResList(resList);
                        }
                    }
                });
            }

            @Override
            public void loadFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Failure resets the loader, refresh and footer states together, whatever
                        // isLoadMore was.
                        iMyResourceView.stopLoadingView();
                        iMyResourceView.onRefreshFail();
                        iMyResourceView.onLoadMoreComplete();
                    }
                });
            }
        });
    }

    public void loadDocumentButton() {
        // The false flag passed to loadNavButtons marks document buttons, against true in
        // loadQuestionButton. A failure makes no view call.
        mResBiz.loadDocButton(iMyResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMyResourceView.loadNavButtons(btnList, false);
                    }
                });
            }

            @Override
            public void loadFailed() {

            }
        });
    }

    public void loadQuestionButton() {
        // Same flow as loadDocumentButton, but fetches question buttons and passes true.
        mResBiz.loadQuesButton(iMyResourceView.getResourceFilterConfig(), new OnNavButtonLoadedListener() {
            @Override
            public void loadSuccess(final List<NavButtonEntity> btnList) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iMyResourceView.loadNavButtons(btnList, true);
                    }
                });
            }

            @Override
            public void loadFailed() {

            }
        });
    }

}
