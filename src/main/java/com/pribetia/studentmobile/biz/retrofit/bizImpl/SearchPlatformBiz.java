/*
 * Looks up platforms on a remote service, either by name or by code, and reports the result to a
 * listener supplied by the caller. Each instance builds its own OkHttp client and Gson-backed
 * Retrofit in field initializers, then derives the service proxy from them. Both lookups enqueue
 * an asynchronous call. They map the reply either to a list of platform entities or to one of two
 * error codes.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.bean.retrofit.SearchPlatformEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.ISearchPlatformBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.biz.retrofit.service.SearchPlatformService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchPlatformBiz implements ISearchPlatformBiz {
    /**
     * Reported when the HTTP exchange succeeded with a 2xx status but the body's own success flag
     * is false.
     */
    public static final int ERROR_CODE_BIZ=1001;//接口返回错误
    /**
     * Used both for a non-2xx HTTP status and for a transport failure, so callers cannot tell
     * those two cases apart by code.
     */
    public static final int ERROR_CODE_NETWORK=1002;//网络错误
    /**
     * Only the connect timeout is set here (20000 ms, i.e. 20 s); read and write timeouts keep
     * OkHttp's defaults.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .build();
    /**
     * Must come after okHttpClient and before searchPlatformService, because field initializers
     * run in declaration order.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BztConfig.fixedUrl("http://platform.example:9998"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build();
    SearchPlatformService searchPlatformService = retrofit.create(SearchPlatformService.class);

    @Override
    public void getPlatforms(String name, final RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> responseListener) {
        // A fresh list is built for each call and filled only on business success. A null data
        // field yields an empty list rather than null, so a success reply with no data still
        // reaches onSuccess with size 0.
        final List<SearchPlatformEntity.PlatformEntity> platformEntities = new ArrayList<>();
        searchPlatformService.getPlatformList(name).enqueue(new Callback<SearchPlatformEntity>() {
            @Override
            public void onResponse(Call<SearchPlatformEntity> call, Response<SearchPlatformEntity> response) {
                // isSuccessful means a 2xx status. The body is then dereferenced without a null
                // check, so a 2xx reply is expected to carry a parsed body.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        if (response.body().getData()!=null){
                            platformEntities.addAll(response.body().getData());
                        }
                        responseListener.onSuccess(platformEntities);
                    } else {
                        responseListener.onFailure(ERROR_CODE_BIZ);
                    }
                } else {
                    responseListener.onFailure(ERROR_CODE_NETWORK);
                }

            }

            @Override
            public void onFailure(Call<SearchPlatformEntity> call, Throwable t) {
                // Reached for I/O errors and for failures while building the request or converting
                // the body, all reported as ERROR_CODE_NETWORK.
                responseListener.onFailure(ERROR_CODE_NETWORK);
            }
        });
    }

    @Override
    public void getPlatformsByCode(String code, final RetrofitResponseListener<List<SearchPlatformEntity.PlatformEntity>> responseListener) {
        final List<SearchPlatformEntity.PlatformEntity> platformEntities = new ArrayList<>();
        // Same reply mapping as getPlatforms; only the service endpoint and the code argument
        // differ.
        searchPlatformService.getPlatformListByCode(code).enqueue(new Callback<SearchPlatformEntity>() {
            @Override
            public void onResponse(Call<SearchPlatformEntity> call, Response<SearchPlatformEntity> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            if (response.body().getData()!=null){
                            platformEntities.addAll(response.body().getData());
                            }
                            responseListener.onSuccess(platformEntities);
                        } else {
                            responseListener.onFailure(ERROR_CODE_BIZ);
                        }
                    } else {
                        responseListener.onFailure(ERROR_CODE_NETWORK);
                    }
            }

            @Override
            public void onFailure(Call<SearchPlatformEntity> call, Throwable t) {
                responseListener.onFailure(ERROR_CODE_NETWORK);
            }
        });
    }
}
