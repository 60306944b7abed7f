/*
 * Loads a user's live recording list, the subject list and unviewed-course information through
 * IMyLiveRecordService. The first two return Observables that run on the IO scheduler and deliver
 * on the Android main thread. The third uses an enqueued callback that reports String messages
 * rather than numeric codes. getMyLiveRecordList sends a session id supplied by the caller, while
 * the other two look it up for Constants.defaultServerType.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.MyNotViewRecordEntity;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.livecenter.network.service.IMyLiveRecordService;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.SessionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLiveRecordBiz extends BaseBiz {

    IMyLiveRecordService mIMyLiveRecordService;

    public MyLiveRecordBiz(Context context) {
        super(context, true);
        mIMyLiveRecordService = createService(IMyLiveRecordService.class);
    }

    public Observable<MyLiveRecordEntity> getMyLiveRecordList(String viewStatus, String liveRange, String subjectCode,
                                                              String yearTermCode, int currentPage, int pageSize, String sessionId) {

        // The sessionId parameter is sent as given. This is the only method here that does not
        // look the session up itself.
        return mIMyLiveRecordService.getMyLiveRecordList(viewStatus, liveRange, subjectCode, yearTermCode, currentPage, pageSize, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<SubjectEntity> getSubjectList() {

        // The session is read at call time, so a session change is picked up by the next call.
        return mIMyLiveRecordService.getSubjectList(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The session for the default server type is read through the passed Context, not the
     * inherited one.
     */
    public void getLiveCourseUnViewInfo(Context mContext, final OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail> listener){
        mIMyLiveRecordService.getLiveCourseUnViewInfo(SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType)).enqueue(new Callback<MyNotViewRecordEntity>() {
            @Override
            public void onResponse(Call<MyNotViewRecordEntity> call, Response<MyNotViewRecordEntity> response) {
                // A successful body passes only its data part. A rejected body forwards its
                // bizMsg. A non-2xx status and a transport failure each pass a different fixed
                // Chinese message, which lets callers show distinct text for the two cases.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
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
