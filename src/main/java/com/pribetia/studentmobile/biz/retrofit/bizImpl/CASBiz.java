/*
 * Sends a login request with the account name and password as JSON and reports the outcome through
 * RetrofitResponseListener. Unlike the BaseBiz subclasses, it builds its own OkHttpClient with
 * only a connect timeout and no session-header interceptor. Its Retrofit has a Gson converter but
 * no RxJava adapter, so the service returns a plain Call that is queued with enqueue.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.bean.retrofit.CASResponseEntity;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.biz.retrofit.service.CASService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CASBiz {

    /**
     * ERROR_CODE_BIZ means the server answered with a 2xx status but no body or a status other
     * than "S"; ERROR_CODE_NETWORK covers non-2xx replies and transport failures.
     */
    public static final int ERROR_CODE_BIZ = 1001;
    public static final int ERROR_CODE_NETWORK = 1002;

    private static Logger logger = LoggerFactory.getLogger(CASBiz.class);

    OkHttpClient okHttpClient;
    Retrofit retrofit;
    CASService casService;

    public CASBiz() {
        // Read and write timeouts are left at the OkHttp defaults; only the connect timeout is
        // set, to 20 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BztConfig.fixedUrl("https://api.login-portal.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        casService = retrofit.create(CASService.class);
    }

    /**
     * Called after the listener for every HTTP response, 2xx or not, and logs at error level; the
     * body is re-serialized with a new Gson, or left empty when null.
     */
    private void loggerResponse(Response response) {
        Gson gson = new Gson();
        logger.error("url = " + response.raw().request().url() + "  responseBody = " + (response.body() == null ? "" : gson.toJson(response.body())) + "  rawResponse = " + response.raw().toString());
    }

    private void loggerThrowable(Call call, Throwable t) {
        logger.error("url = " + call.request().url() + "  errorMsg = " + t.getMessage());
    }

    public void doCASLogin(String accountName, String password, final RetrofitResponseListener<CASResponseEntity.CASUser> responseListener) {

        // 以JSON形式提交账号和密码
        JsonObject postObject = new JsonObject();
        postObject.addProperty("username", accountName);
        postObject.addProperty("password", password);
        String postJson = postObject.toString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), postJson);

        casService.doCASLogin(requestBody).enqueue(new Callback<CASResponseEntity>() {
            @Override
            public void onResponse(Call<CASResponseEntity> call, Response<CASResponseEntity> response) {
                // Whichever branch runs, loggerResponse is called afterwards, so an exception
                // thrown by the listener would skip that log.
                if (response.isSuccessful()) {
                    // The null checks come before equals, so a missing body or status yields
                    // ERROR_CODE_BIZ instead of an exception; the comparison is case-sensitive, so
                    // "s" also fails.
                    if (response.body() == null || response.body().getStatus() == null || !response.body().getStatus().equals("S")) {
                        //请求CAS接口失败
                        responseListener.onFailure(ERROR_CODE_BIZ);
                    } else {
                        responseListener.onSuccess(response.body().getData());
                    }
                } else {
                    //请求接口失败
                    responseListener.onFailure(ERROR_CODE_NETWORK);
                }

                //logger
                loggerResponse(response);
            }

            @Override
            public void onFailure(Call<CASResponseEntity> call, Throwable t) {
                // Transport failures are reported to the listener but not logged here.
                responseListener.onFailure(ERROR_CODE_NETWORK);
            }
        });

    }
}
