/*
 * Base for the biz classes. Every constructor leads to init, which builds a new OkHttpClient and
 * Retrofit for the instance, so each biz object has its own client. Subclasses call createService
 * only after super(...) returns, because it needs the retrofit built in init. A null or blank url
 * falls back to the default server's base URL.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.askquestions.entity.biz.KeywordInterceptor;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.utils.SessionUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseBiz {
    //公共错误码
    public static final int ERROR_CODE_BIZ = 1001;//业务错误
    public static final int ERROR_CODE_NETWORK = 1002;//网络错误
    protected Context mContext;
    protected Retrofit retrofit;
    private OkHttpClient okHttpClient;

    public BaseBiz(Context context) {
        this(context, null);
    }

    public BaseBiz(Context context, boolean isRxJava) {
        this(context, isRxJava, null);
    }

    public BaseBiz(Context context, boolean isRxJava, String url) {
        init(context, url, isRxJava);
    }

    public BaseBiz(Context context, String url) {
        init(context, url, false);
    }

    /**
     * The client is built before mContext is assigned. This is harmless because the header
     * interceptor reads mContext only when a request runs, which is after init has finished.
     */
    private void init(Context context, String url, boolean isRxJava) {
        okHttpClient = createOkHttpClient();
        mContext = context;
        retrofit = createRetrofit(url, okHttpClient, isRxJava);
    }

    private OkHttpClient createOkHttpClient() {
        // Each request passes through KeywordInterceptor and then the header interceptor. Connect
        // and read timeouts are 20 seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new KeywordInterceptor())
                .addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The city session id is looked up again on every request, so a refreshed session
                // is picked up without rebuilding the client.
                builder.addHeader("_sessionid4city_", SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                request = builder.build();
                return chain.proceed(request);
            }
        }).connectTimeout(20000l, TimeUnit.MILLISECONDS)
                .readTimeout(20000l, TimeUnit.MILLISECONDS)
                .build();
        // Allows up to 10 concurrent requests to one host through this client's dispatcher.
        client.dispatcher().setMaxRequestsPerHost(10);
        return client;
    }

    private Retrofit createRetrofit(String url, OkHttpClient okHttpClient, boolean isRxJava) {
        // TextUtils.isEmpty catches null first, so trim() is only reached on a non-null url. A url
        // of spaces only also selects the default base.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()))
            url = ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType);

        // The Gson converter and the RxJava call adapter are registered for every instance, so
        // service methods may return either Call or Observable.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient);
        if (isRxJava) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build();
    }

    /**
     * Each call asks Retrofit for a proxy of the given service interface, backed by this
     * instance's client and base URL.
     */
    protected <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
