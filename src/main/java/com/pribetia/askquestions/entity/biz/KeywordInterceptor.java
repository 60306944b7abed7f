/*
 * OkHttp interceptor that passes each request on unchanged and returns the chain's response, so
 * adding it does not alter the call.
 */
package com.pribetia.askquestions.entity.biz;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 每个 BaseBiz 客户端的第一个拦截器。调用方看不出它要做的事，这里原样放行请求。
 */
public class KeywordInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
