/*
 * Looks up area information for an area code through an AreaBiz aimed at its own base URL and
 * forwards the result to IAreaView.
 */
package com.pribetia.studentmobile.presenter;

import android.content.Context;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.bean.retrofit.AreaEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.AreaBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnGetAreaListener;
import com.pribetia.studentmobile.view.interface4view.IAreaView;

public class AreaPresenter {

    private AreaBiz mAreaBiz;
    private IAreaView mIAreaView;
    private Context mContext;
    public String areaBaseUrl;


    public AreaPresenter(Context context, IAreaView iAreaView) {
        this.mContext = context;
        // The base URL is resolved once here by BztConfig.fixedUrl, then given to AreaBiz and left
        // in a public field for callers to read.
        areaBaseUrl = BztConfig.fixedUrl("http://area-service.example");
        mAreaBiz = new AreaBiz(context,areaBaseUrl);
        this.mIAreaView = iAreaView;
    }

    /**
     * 获取区号信息
     * @param areaCode
     */
    public void getAreaInfo(int areaCode){
        mAreaBiz.getAreaInfo(mContext, areaCode, new OnGetAreaListener() {
            @Override
            public void onSuccess(AreaEntity entity) {
                // A reply that is null or has null data produces no view call at all, neither
                // success nor failure.
                if(entity != null && entity.getData() != null)
                mIAreaView.onSuccess(entity);
            }

            @Override
            public void onFail(String msg) {
                mIAreaView.onFail(msg);
            }
        });
    }
}
