/*
 * Sends three points-related requests as enqueued Retrofit calls, each reporting through its own
 * small listener interface declared at the end of the class. Every call reads the session for
 * Constants.defaultServerType at call time. The two check methods signal only success: a non-2xx
 * status, a null or unsuccessful body, or a transport failure produces no callback at all.
 * getIntegralRule instead reports every outcome, either as success with the entity or as a failure
 * with no detail.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.bean.CheckLiveCourseRecordEntity;
import com.pribetia.livecenter.bean.IntegralRuleEntity;
import com.pribetia.livecenter.bean.SavePointsEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.service.MyIntegralService;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyIntegralBiz extends BaseBiz {

    private MyIntegralService myIntegralService;

    public MyIntegralBiz(Context context) {
        super(context);
        myIntegralService = createService(MyIntegralService.class);
    }

    /**
     * checkSuccess fires only for a 2xx response whose body is non-null with isSuccess true, and
     * the entity itself is not handed to the listener.
     */
    public void checkLiveCourseRecord(String courseId, final CheckLiveCourseRecord checkLiveCourseRecord) {
        myIntegralService.checkLiveRecord(courseId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<CheckLiveCourseRecordEntity>() {
                    @Override
                    public void onResponse(Call<CheckLiveCourseRecordEntity> call, Response<CheckLiveCourseRecordEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().isSuccess()) {
                                checkLiveCourseRecord.checkSuccess();
                            }
                        }
                    }

                    // Nothing is called on transport failure, so the caller receives no signal in
                    // that case.
                    @Override
                    public void onFailure(Call<CheckLiveCourseRecordEntity> call, Throwable t) {
                    }
                });
    }

    public void checkLive(String courseId, final CheckLive checkLive) {
        myIntegralService.chekcLive(courseId, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<SavePointsEntity>() {
                    @Override
                    public void onResponse(Call<SavePointsEntity> call, Response<SavePointsEntity> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null && response.body().isSuccess()) {
                                // Unlike checkLiveCourseRecord, the successful SavePointsEntity is
                                // passed to the listener.
                                checkLive.checkSuccess(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SavePointsEntity> call, Throwable t) {
                    }
                });
    }

    public void getIntegralRule(int type, final IntegralRuleListener integralRuleListener) {
        myIntegralService.getIntegralRule(type, SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .enqueue(new Callback<IntegralRuleEntity>() {
                    @Override
                    public void onResponse(Call<IntegralRuleEntity> call, Response<IntegralRuleEntity> response) {

                        if (response.isSuccessful()) {
                            // Exactly one listener method runs per request. Success needs a 2xx
                            // status and a non-null body with isSuccess true, and every other
                            // outcome, including onFailure, calls getIntegralRuleFailed.
                            if (response.body() != null && response.body().isSuccess()) {
                                integralRuleListener.getIntegralRuleSuccess(response.body());
                            } else {
                                integralRuleListener.getIntegralRuleFailed();
                            }
                        } else {
                            integralRuleListener.getIntegralRuleFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<IntegralRuleEntity> call, Throwable t) {
                        integralRuleListener.getIntegralRuleFailed();
                    }
                });
    }

    /**
     * Two-outcome listener used only by getIntegralRule. The failure method carries no reason.
     */
    public interface IntegralRuleListener{
        void getIntegralRuleSuccess(IntegralRuleEntity integralRuleEntity);
        void getIntegralRuleFailed();
    }

    /**
     * Success-only callback for checkLiveCourseRecord. Failures are never reported through it.
     */
    public interface CheckLiveCourseRecord {
        void checkSuccess();
    }

    /**
     * Success-only callback for checkLive, which receives the response entity.
     */
    public interface CheckLive {
        void checkSuccess(SavePointsEntity savePointsEntity);
    }
}
