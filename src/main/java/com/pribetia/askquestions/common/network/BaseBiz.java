/*
 * Builds one OkHttp client and one Retrofit instance when the object is constructed, so subclasses
 * get typed service proxies from createService without further setup. Every request through that
 * client passes KeywordInterceptor and then gets a city session header whose value is looked up at
 * send time. A blank or null base URL falls back to the URL of the default server type. The RxJava
 * call adapter is added only when the rxJava flag is true, so the two constructors without that
 * flag never add it.
 */
package com.pribetia.askquestions.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.entity.biz.KeywordInterceptor;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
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

/**
 * Title: BaseBiz
 */
public class BaseBiz {
    public final static int ERROR_CODE_BIZ = 1001;
    public final static int ERROR_CODE_NETWORK = 1002;
    protected Retrofit retrofit;
    protected Context mContext;
    private OkHttpClient okHttpClient;

    public BaseBiz(Context context, String baseUrl) {
        init(context, baseUrl, false);
    }

    public BaseBiz(Context context) {
        this(context, null);
    }

    public BaseBiz(Context context, boolean rxJava) {
        this(context, rxJava, null);
    }

    public BaseBiz(Context context, boolean rxJava,String baseUrl) {
        init(context, baseUrl, rxJava);
    }

    /**
     * 初始化
     */
    private void init(Context context, String baseUrl, boolean rxJava) {
        okHttpClient = createOkHttpClient();
        // The header interceptor reads mContext only when a request runs, so assigning it after
        // the client is built still works.
        this.mContext = context;
        this.retrofit = createRetrofit(baseUrl, okHttpClient, rxJava);
    }

    /**
     * 设置okHttp客户端，主要设置拦截器，可以在里面添加自定义的东西
     */
    private OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new KeywordInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        request.addHeader("_sessionid4city_", SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                        return chain.proceed(request.build());
                    }
                })
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)  // 设置连接超时时间
                .readTimeout(20000L, TimeUnit.MILLISECONDS)  // 设置读取超时时间
                .build();
        // Allows up to ten concurrent requests to one host, above OkHttp's default of five;
        // further requests wait in the dispatcher queue.
        okHttpClient.dispatcher().setMaxRequestsPerHost(10);
        return okHttpClient;
    }

    /**
     * 设置retrofit客户端，设置baseUrl、okHttp客户端和解析器等等
     */
    private Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient, boolean rxJava) {
        // TextUtils.isEmpty returns true for null, so trim is reached only for non-null strings; a
        // whitespace-only URL such as "  " also takes the default.
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(baseUrl.trim())) {
            baseUrl = ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);
        if (rxJava) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build();
    }

    /**
     * 根据接口添加业务接口
     *
     * @param service 接口Class
     */
    protected <T> T createService(Class<T> service) {
        // Relies on retrofit having been set in init, which every constructor does.
        return retrofit.create(service);
    }

}
