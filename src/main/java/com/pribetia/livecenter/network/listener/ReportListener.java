/*
 * Callback that reports only whether a report call succeeded or failed, with no data.
 */
package com.pribetia.livecenter.network.listener;

public interface ReportListener {
    void success();

    void fail();
}
