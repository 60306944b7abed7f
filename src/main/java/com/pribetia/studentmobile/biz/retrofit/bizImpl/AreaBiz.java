/*
 * Fetches area information by area code and reports the result through OnGetAreaListener.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.studentmobile.bean.retrofit.AreaEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IAreaBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnGetAreaListener;
import com.pribetia.studentmobile.biz.retrofit.service.AreaService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaBiz extends BaseBiz implements IAreaBiz {

    AreaService mAreaService;

    /**
     * A null or blank serverUrlBase falls back to the BASE server URL inside BaseBiz.
     */
    public AreaBiz(Context context, String serverUrlBase) {
        super(context, serverUrlBase);
        mAreaService = createService(AreaService.class);
    }

    @Override
    public void getAreaInfo(Context context, int areaCode, final OnGetAreaListener onGetAreaListener) {
        mAreaService.getAreaInfo(areaCode).enqueue(new Callback<AreaEntity>() {
            @Override
            public void onResponse(Call<AreaEntity> call, Response<AreaEntity> response) {
                // Success needs all three: an HTTP 2xx status, a code equal to 1 and non-null
                // data. A 2xx reply with code 0 or null data still goes to onFail with the same
                // message as a network failure, so callers cannot tell the cases apart.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 1 && response.body().getData() != null) {
                        onGetAreaListener.onSuccess(response.body());
                    } else {
                        onGetAreaListener.onFail("获取区域失败");
                    }
                } else {
                    onGetAreaListener.onFail("获取区域失败");
                }
            }

            @Override
            public void onFailure(Call<AreaEntity> call, Throwable t) {
                onGetAreaListener.onFail("获取区域失败");
            }
        });
    }

}
