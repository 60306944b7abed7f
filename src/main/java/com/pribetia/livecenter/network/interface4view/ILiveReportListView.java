/*
 * Callback pair that delivers a list of LiveReportListEntity ReportInfo items, or a business
 * message on failure.
 */
package com.pribetia.livecenter.network.interface4view;

import com.pribetia.livecenter.bean.LiveReportListEntity;

import java.util.List;

public interface ILiveReportListView {
    void onGetLiveReportList(List<LiveReportListEntity.ReportInfo> reportList);
    void onGetLiveReportListFail(String bizMessage);
}
