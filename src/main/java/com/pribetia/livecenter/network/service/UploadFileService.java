/*
 * Declares Retrofit calls for file storage: checking by unique code and extension whether a file
 * already exists in the cloud, uploading it in chunks, and a plain multipart upload. The paths
 * have no leading slash, so they resolve relative to the base URL's path.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.CloudUploadCheckEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * For cloudUpload, the caller supplies the Content-Range header value for each chunk along with
 * three ready-built MultipartBody.Part objects. uploadTag and the session are added as URL query
 * parameters, not as parts. Its Call<String> result needs a converter on the Retrofit instance
 * that can produce a String. upload instead names its description part and returns a
 * CommonDataEntity.
 */
public interface UploadFileService {

    /**
     * 检测是否存在
     */
    @FormUrlEncoded
    @POST("dataDepot/checkFileExist.shtml")
    Call<CloudUploadCheckEntity> checkIsFileExistInCloud(@Field("uniqueCode") String uniqueCode,
                                                         @Field("ext") String ext,
                                                         @Field("_sessionid4pad_") String _sessionid4pad_);

    /**
     * 上传云盘
     *
     * @param headCode    Content-Range 请求头
     * @param _file body 文件流
     * @param uploadTag   上传标志
     */
    @Multipart
    @POST("dataDepot/chunkedDiskUpload.shtml")
    Call<String> cloudUpload(@Header("Content-Range") String headCode,
                             @Part MultipartBody.Part _file,
                             @Part MultipartBody.Part file2,
                             @Part MultipartBody.Part file3, @Query("uploadTag") String uploadTag, @Query("_sessionid4pad_") String session);


    /**
     * 上传
     *
     * @param description 操作代码
     * @param file        body 文件流
     */
    @Multipart
    @POST("mvc/upload")
    Call<CommonDataEntity> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file, @Query("_sessionid4pad_") String session);

}
