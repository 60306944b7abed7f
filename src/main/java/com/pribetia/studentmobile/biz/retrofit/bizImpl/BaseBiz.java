/*
 * Base for the Retrofit clients: each instance builds its own OkHttpClient and Retrofit, and
 * subclasses call createService after super to get service proxies. The two Context constructors
 * use the given context and pass false for isToCloud. The two boolean constructors use the
 * application instance as the context. Every request through the client carries the session header
 * for the CITY server type.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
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
    protected Retrofit retrofit;
    protected Context mContext;
    private OkHttpClient okHttpClient;

    public BaseBiz(Context context) {
        this(context, null);
    }

    public BaseBiz(Context context, String serverUrlBase) {
        init(context, serverUrlBase, false);
    }

    public BaseBiz(boolean isToCloud) {
        this(isToCloud, null);
    }

    public BaseBiz(boolean isToCloud, String serverUrlBase) {
        init(LoginUserMsgApplication.getInstance(), serverUrlBase, isToCloud);
    }

    /**
     * okHttpClient is built before mContext is assigned; this order works because the interceptor
     * reads mContext only when a request runs, not when the client is created.
     */
    private void init(Context context, String serverUrlBase, boolean isToCloud) {
        okHttpClient = createHttpClient();
        mContext = context;
        retrofit = createRetrofit(serverUrlBase, okHttpClient, isToCloud);
    }

    private Retrofit createRetrofit(String serverUrlBase, OkHttpClient client, boolean isToCloud) {
        // A null, empty or all-whitespace URL, such as "  ", falls back to the BASE server type's
        // URL; any other value is passed to baseUrl as given.
        if (TextUtils.isEmpty(serverUrlBase) || TextUtils.isEmpty(serverUrlBase.trim())) {
            serverUrlBase = ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE);
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverUrlBase)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
        if (isToCloud) {
            builder = builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build();
    }

    /**
     * 创建OkHttpClient客户端，设置添加拦截器
     *
     * @return okHttpClient
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The session is looked up on each request, so a session stored after this
                        // client was built is still sent.
                        Request.Builder builder = chain.request().newBuilder();
                        //添加session到header
                        builder.addHeader("_sessionid4city_",
                                SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                        return chain.proceed(builder.build());
                    }
                })
                .readTimeout(20000, TimeUnit.MILLISECONDS)//设置读取超时时间
                .writeTimeout(20000, TimeUnit.MILLISECONDS)//设置写入超时时间
                .connectTimeout(20000, TimeUnit.MILLISECONDS)//设置连接超时时间
                .build();
    }

    /**
     * 创建具体的方法处理类
     */
    protected <T> T createService(Class<T> service) {
        // Needs retrofit to be set, which init does in every constructor, so calling this from a
        // subclass constructor after super works.
        return retrofit.create(service);
    }
}
