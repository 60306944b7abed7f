/*
 * Sends a report (module, content id, content, defendant user code and description) through the
 * Retrofit ReportService, attaching the session for the default server type. It turns the
 * asynchronous reply into listener calls.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.ReportService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：情况反馈Biz
 */

public class ReportBiz extends BaseBiz{
    private ReportService service;

    public ReportBiz(Context context) {
        super(context);
        // The service is created once here and reused for every report call.
        service=createService(ReportService.class);
    }

    public void report(String tipsModule, String tipsContentId, String tipsContent, String defendantUserCode, String tipsDesc, final OnCommonRetrofitListener<CommonEntity> listener){
        Call<CommonEntity> call=service.report(tipsModule,tipsContentId,tipsContent,defendantUserCode,tipsDesc, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
        call.enqueue(new Callback<CommonEntity>() {
            @Override
            public void onResponse(Call<CommonEntity> call, Response<CommonEntity> response) {
                // There are three outcomes. An HTTP success whose body is flagged successful goes
                // to onSuccess with that body. An HTTP success with an unsuccessful body goes to
                // onFail with its biz message. A non-2xx reply goes to onFail with no message.
                if (response.isSuccessful()){
                    if (response.body().isSuccess()){
                        listener.onSuccess(response.body());
                    }else{
                        listener.onFail(response.body().getBizMsg());
                    }
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonEntity> call, Throwable t) {
                // Network and conversion errors end in the same no-argument onFail as an HTTP
                // error, so the listener cannot tell these cases apart.
                listener.onFail();
            }
        });
    }
}
