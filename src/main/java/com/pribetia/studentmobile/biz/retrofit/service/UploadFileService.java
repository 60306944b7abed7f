/*
 * Retrofit declaration of a multipart POST to mvc/upload, relative to the client's base URL. It
 * sends a description part and one file part, with the session id added as the _sessionid4pad_
 * query parameter.
 */
package com.pribetia.studentmobile.biz.retrofit.service;

import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadFileService {

    @Multipart
    @POST("mvc/upload")
    Call<CommonDataEntity> upload(@Part("description")RequestBody description,
                                            @Part MultipartBody.Part file,
                                                  @Query("_sessionid4pad_")String sessionId);
}
