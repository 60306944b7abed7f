/*
 * The base for question-and-answer network clients. The constructor builds one OkHttp client and
 * one Retrofit instance, and subclasses call createService to get their interface implementations.
 * Every request gets a city session header, read fresh from SessionUtils when that request is
 * sent. A null or blank host falls back to the server URL for QAConstants.defaultServerType.
 */
package com.pribetia.qacenter.base;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.qacenter.common.QAConstants;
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
 * 问答中心网络请求基类：每个请求带上市级会话头，host 为空时使用 QAConstants.defaultServerType 的地址
 */
public class BaseBiz {
    protected Retrofit retrofit;
    protected Context mContext;

    public BaseBiz(Context context, boolean rxJava, String host) {
        this.mContext = context;
        // The OkHttp client is created first and passed in, so every service from this Retrofit
        // shares its interceptor and timeouts.
        this.retrofit = createRetrofit(host, createOkHttpClient(), rxJava);
    }

    /**
     * 设置okHttp客户端，每个请求都带上市级会话
     */
    private OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // The session is read for each request, so a session that changes after
                        // construction is still sent.
                        request.addHeader("_sessionid4city_", SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                        return chain.proceed(request.build());
                    }
                })
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 设置retrofit客户端，rxJava为true时接口返回Observable
     */
    private Retrofit createRetrofit(String host, OkHttpClient okHttpClient, boolean rxJava) {
        // A host that is null, empty or only spaces is replaced by the default server's base URL.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(host.trim())) {
            host = ServerUrlUtils.getServerUrlBaseByType(QAConstants.defaultServerType);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);
        if (rxJava) {
            // Without this adapter, service methods can only return Retrofit Call objects, not
            // Observables.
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
        // Converts JSON with Gson and sends through the client above; each call builds a new
        // implementation of the interface.
        return retrofit.create(service);
    }
}
