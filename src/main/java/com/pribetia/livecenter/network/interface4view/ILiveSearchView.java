/*
 * Callbacks for a paged search over albums, which share the LiveAlbumEntity result type; a first
 * load that fails and a load-more that fails each have their own callback.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveAlbumEntity;

/**
 *
 * 功能：搜索页面
 */

public interface ILiveSearchView {
    void onGetLiveAlbumList(boolean isNext, LiveAlbumEntity liveAlbumEntity);

    void onGetLiveAlbumListFail();

    void onLoadMoreFail();
}
