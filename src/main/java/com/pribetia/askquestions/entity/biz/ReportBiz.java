/*
 * Sends a user report to ReportService.report and relays the outcome to an
 * OnCommonRetrofitListener. The constructor builds the service once, and report reads the session
 * token and enqueues the call asynchronously. A 2xx response whose body reports success passes the
 * whole body to onSuccess, a business failure passes the server's message to onFail, and an HTTP
 * error or transport failure calls onFail with no message.
 */
package com.pribetia.askquestions.entity.biz;

import android.content.Context;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.network.BaseBiz;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.askquestions.entity.service.ReportService;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportBiz extends BaseBiz implements IReportBiz {

    private ReportService service;

    public ReportBiz(Context context) {
        super(context);
        this.service = createService(ReportService.class);
    }

    /**
     * objectId, reportType, reportContent, defendantUserCode and reason are forwarded unchanged,
     * and none of them is checked before sending.
     */
    @Override
    public void report(String objectId, String reportType, String reportContent, String defendantUserCode, String reason, final OnCommonRetrofitListener<CommonEntity> listener) {
        // The session token is the last argument, after reason. Retrofit binds by position, so the
        // order must match ReportService.report.
        service.report(objectId, reportType, reportContent, defendantUserCode, reason, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType)).enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable e) {
                listener.onFail();
            }
        });
    }
}
