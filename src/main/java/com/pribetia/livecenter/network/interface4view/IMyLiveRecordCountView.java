/*
 * Callback pair that delivers an int record count, or a business message on failure.
 */
package com.pribetia.livecenter.network.interface4view;

public interface IMyLiveRecordCountView {

    void onGetMyLiveRecordCount(int size);
    void onGetMyLiveRecordFail(String bizMessage);
}
