/*
 * Event object carrying one LiveDocRealmEntity. The constructor sets it, the setter can replace
 * it, and it holds no other state.
 */
package com.pribetia.livecenter.event;

import com.pribetia.livecenter.bean.LiveDocRealmEntity;

public class LiveDocDownloadMsgBus {


    public LiveDocDownloadMsgBus(LiveDocRealmEntity liveDocRealmEntity) {
        this.liveDocRealmEntity = liveDocRealmEntity;
    }

    private LiveDocRealmEntity liveDocRealmEntity;

    public LiveDocRealmEntity getLiveDocRealmEntity() {
        return liveDocRealmEntity;
    }

    public void setLiveDocRealmEntity(LiveDocRealmEntity liveDocRealmEntity) {
        this.liveDocRealmEntity = liveDocRealmEntity;
    }
}
