/*
 * Requests the live-course records the student has not yet viewed and reports the outcome through
 * a generic OnCommonRetrofitListener. Each outcome ends in one listener call: the record detail on
 * success, or a failure text.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.bean.MyNotViewRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.service.IMyMsgRecordService;
import com.pribetia.utils.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveRecordBiz extends BaseBiz{
    private IMyMsgRecordService mRecordService;

    public MyLiveRecordBiz(Context context, String url) {
        super(context, url);
        // mContext is not declared in this class, so this assigns a field inherited from BaseBiz.
        this.mContext = context;
        mRecordService = createService(IMyMsgRecordService.class);
    }


    public void getLiveCourseUnViewInfo(Context context,final OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail> listener){
        // The request is keyed by the branch account, not the plain account the other request
        // classes send.
        mRecordService.getLiveCourseUnViewInfo(PreferencesUtils.getBranchAccount(context))
                .enqueue(new Callback<MyNotViewRecordEntity>() {
                    @Override
                    public void onResponse(Call<MyNotViewRecordEntity> call, Response<MyNotViewRecordEntity> response) {
                        // A 2xx reply that the server rejects forwards the server's bizMsg. A
                        // non-2xx status and a transport failure each send their own fixed text.
                        if (response.isSuccessful()){
                            if (response.body().isSuccess()){
                                listener.onSuccess(response.body().getData());
                            }else {
                                listener.onFail(response.body().getBizMsg());
                            }
                        }else {
                            listener.onFail("获取信息失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<MyNotViewRecordEntity> call, Throwable t) {
                        listener.onFail("网络连接失败");
                    }
                });
    }
}
