/*
 * Contract for fetching a room's playback document list. The test-server flag selects the partner
 * credentials, and the result arrives through the listener.
 */
package com.pribetia.livecenter.network.biz;

import com.pribetia.livecenter.bean.BJPlaybackDocListEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

public interface IBJLiveBiz {
    void getPlaybackDocList(String roomId, boolean isTestServer, OnCommonRetrofitListener<BJPlaybackDocListEntity> listener);
}
