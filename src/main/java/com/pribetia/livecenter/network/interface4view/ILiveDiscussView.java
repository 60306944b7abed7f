/*
 * Callbacks for a paged discussion list and for saving a post. Results are flagged as load-more or
 * not. A failed load-more has its own callback with no message.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;

/**
 *
 * 功能：讨论区列表
 */

public interface ILiveDiscussView {
    void onGetLiveDiscussList(boolean isLoadMore,LivePlaybackDiscussListEntity detailList);

    void onSaveDiscussSuccess();

    void onSaveDiscussFail(String bizMsg);

    void onGetLiveDiscussListFail(String bizMsg);

    void onLoadMoreFail();
}
