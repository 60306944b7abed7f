/*
 * Wraps the two ActionService calls: fetching the question and activity list, and submitting an
 * activity log. Both run asynchronously through Retrofit's enqueue and report to a CommonListener.
 * The session id is read once, in the constructor, and reused for every call, so this instance
 * does not see a later session change. Transport failures map to ERROR_CODE_NETWORK (1002), and
 * other failures map to ERROR_CODE_BIZ (1001).
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.ActionLogEntity;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.network.service.ActionService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionBiz extends BaseBiz {
    /**
     * Captured once at construction from defaultServerType. Unlike BaseBiz's header interceptor,
     * it is not re-read for each request.
     */
    private String sessionId;
    private ActionService actionService;

    public ActionBiz(Context context) {
        super(context);
        sessionId = SessionUtils.getSessionByServerType(context, Constants.defaultServerType);
        actionService = createService(ActionService.class);
    }

    public void getActionList(final CommonListener<QuestionAndActivityBean> listener) {
        // The one-argument overload of call, picked by its parameter list, fetches the question
        // and activity list.
        actionService.call(sessionId)
                .enqueue(new Callback<QuestionAndActivityBean>() {
                    @Override
                    public void onResponse(Call<QuestionAndActivityBean> call, Response<QuestionAndActivityBean> response) {
                        // Three separate cases all end in ERROR_CODE_BIZ: an HTTP error status, an
                        // empty body, and a body whose isSuccess is false. The listener cannot
                        // tell them apart.
                        if (response.isSuccessful()){
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    listener.onSuccess(response.body());
                                } else {
                                    listener.onFail(ERROR_CODE_BIZ);
                                }
                            } else  {
                                listener.onFail(ERROR_CODE_BIZ);
                            }
                        } else {
                            listener.onFail(ERROR_CODE_BIZ);
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionAndActivityBean> call, Throwable t) {
                        // Retrofit calls onFailure when no usable response was produced, for
                        // example an I/O or conversion error.
                        listener.onFail(ERROR_CODE_NETWORK);
                    }
                });
    }

    public void submitActionLog(String activityCode, String userRole, int deviceType,
                                String browserInfo, String deviceOsVer, String appVerInfo, String deviceBrand,
                                String deviceOther, final CommonListener<ActionLogEntity> listener) {
        // Arguments are passed in the service's declared order, with the stored session id last.
        actionService.call(activityCode, userRole, deviceType, browserInfo, deviceOsVer,
                appVerInfo, deviceBrand, deviceOther, sessionId)
                .enqueue(new Callback<ActionLogEntity>() {
                    @Override
                    public void onResponse(Call<ActionLogEntity> call,
                                           Response<ActionLogEntity> response) {
                        if (response.isSuccessful()){
                            // Only the HTTP status is checked. response.body() goes to onSuccess
                            // as is, without the null or isSuccess check that getActionList makes.
                            listener.onSuccess(response.body());
                        } else {
                            listener.onFail(ERROR_CODE_BIZ);
                        }
                    }

                    @Override
                    public void onFailure(Call<ActionLogEntity> call, Throwable t) {
                        listener.onFail(ERROR_CODE_NETWORK);
                    }
                });
    }

}
