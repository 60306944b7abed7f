/*
 * Fetches the number of live-course replays not yet viewed and hands it to an IMyLiveRecordView.
 * The biz is bound at construction to the base URL that ServerUrlUtils returns for the BRANCH
 * server type, so every request from this presenter goes to that server.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.MyNotViewRecordEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.MyLiveRecordBiz;
import com.pribetia.studentmobile.view.interface4view.IMyLiveRecordView;

/**
 * Description: 我的直播记录
 */
public class MyLiveRecordPresenter {
    /**
     * Created once with the BRANCH base URL, in the constructor.
     */
    private MyLiveRecordBiz mMyLiveRecordBiz;
    private IMyLiveRecordView iMyLiveRecordView;

    public MyLiveRecordPresenter(Context ctx, IMyLiveRecordView IMyLiveRecordView) {
        iMyLiveRecordView = IMyLiveRecordView;
        // The server type is fixed here; pointing requests at another server means building a new
        // presenter.
        mMyLiveRecordBiz = new MyLiveRecordBiz(ctx, ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BRANCH));
    }

    /**
     * 获取未查看的直播课程回放的数量
     *
     * @param ctx
     */
    public void getLiveCourseUnViewInfo(Context ctx) {
        // On success only getUnViewNum of the detail reaches the view. On a bare failure an empty
        // string is passed, so the view has one failure method that takes a message.
        mMyLiveRecordBiz.getLiveCourseUnViewInfo(ctx, new OnCommonRetrofitListener<MyNotViewRecordEntity.MyNotViewRecordDetail>() {
            @Override
            public void onSuccess(MyNotViewRecordEntity.MyNotViewRecordDetail myNotViewRecordDetail) {
                iMyLiveRecordView.onGetMyLiveRecordCount(myNotViewRecordDetail.getUnViewNum());
            }

            @Override
            public void onFail() {
                iMyLiveRecordView.onGetMyLiveRecordFail("");
            }

            @Override
            public void onFail(String msg) {
                iMyLiveRecordView.onGetMyLiveRecordFail(msg);
            }
        });
    }

}
