/*
 * Declares the CAS login call, which posts a request body the caller builds and returns the parsed
 * reply.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CASResponseEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * CAS统一认证，账号密码以JSON提交
 */
public interface CASService {

    /**
     * The body is sent as given, with the content type carried by the RequestBody.
     */
    @POST("cas/v1/login")
    Call<CASResponseEntity> doCASLogin(@Body RequestBody body);
}
