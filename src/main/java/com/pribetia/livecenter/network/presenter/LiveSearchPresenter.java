/*
 * Runs a paged keyword search for live albums and reports the result or a failure to an
 * ILiveSearchView, keeping a first-page load apart from a load-more request. The isLoadMore flag
 * is captured in the Observer, so each response goes to the matching callback.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.network.biz.LiveSearchBiz;
import com.pribetia.livecenter.network.interface4view.ILiveSearchView;

import rx.Observer;

public class LiveSearchPresenter {
    private ILiveSearchView iLiveSearchView;
    private LiveSearchBiz mLiveSearchBiz;

    public LiveSearchPresenter(Context context, ILiveSearchView iLiveSearchView) {
        this.iLiveSearchView = iLiveSearchView;
        mLiveSearchBiz = new LiveSearchBiz(context);
    }

    /**
     * isLoadMore does not change the request, which sends only keyword, pageIndex and pageSize. On
     * failure it chooses onLoadMoreFail or onGetLiveAlbumListFail, and on success it is passed
     * back to onGetLiveAlbumList.
     */
    public void getLiveAlbumList(final boolean isLoadMore, @NonNull String keyword, int pageIndex, int pageSize) {

        mLiveSearchBiz.getLiveSearchList(keyword, pageIndex, pageSize).subscribe(new Observer<LiveAlbumEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isLoadMore) {
                    iLiveSearchView.onLoadMoreFail();
                } else {
                    iLiveSearchView.onGetLiveAlbumListFail();
                }
            }

            @Override
            public void onNext(LiveAlbumEntity liveAlbumEntity) {
                if (liveAlbumEntity != null && liveAlbumEntity.isSuccess()) {
                    iLiveSearchView.onGetLiveAlbumList(isLoadMore, liveAlbumEntity);
                } else {
                    // A response that is null or not successful is treated the same as an error,
                    // and no message reaches the view.
                    if (isLoadMore) {
                        iLiveSearchView.onLoadMoreFail();
                    } else {
                        iLiveSearchView.onGetLiveAlbumListFail();
                    }
                }

            }
        });
    }
}
