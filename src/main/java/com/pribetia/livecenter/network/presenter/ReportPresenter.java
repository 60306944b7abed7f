/*
 * Submits a report about a piece of content and the user behind it through ReportBiz, and turns
 * the outcome into a call to ReportListener's success or fail.
 */
package com.pribetia.livecenter.network.presenter;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.network.biz.ReportBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.listener.ReportListener;

public class ReportPresenter {
    private ReportBiz reportBiz;
    private ReportListener reportListener;

    public ReportPresenter(Context context, ReportListener listener) {
        reportBiz = new ReportBiz(context);
        reportListener = listener;
    }

    /**
     * All five strings go to the biz call unchanged. The response body is not inspected, so any
     * onSuccess counts as success.
     */
    public void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode, String tipsDesc) {
        reportBiz.report(tipsModule, tipsContentId, tipsContent, defendantUserCode, tipsDesc, new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                reportListener.success();
            }

            @Override
            public void onFail() {
                reportListener.fail();
            }

            @Override
            public void onFail(String s) {
                // The error text is dropped, so both failure forms call fail() with no detail.
                reportListener.fail();
            }
        });
    }
}
