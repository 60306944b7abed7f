package com.pribetia.askquestions.entity.service;

import com.pribetia.livecenter.bean.CloudUploadCheckEntity;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 云盘上传：先按文件校验码检测是否已存在，再分片上传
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
     * 上传云盘，Content-Range 为空时整个文件一次上传
     */
    @Multipart
    @POST("dataDepot/chunkedDiskUpload.shtml")
    Call<String> cloudUpload(@Header("Content-Range") String headCode,
                             @Part MultipartBody.Part chunkFile,
                             @Part MultipartBody.Part crcCode,
                             @Part MultipartBody.Part ext, @Query("uploadTag") String uploadTag, @Query("_sessionid4pad_") String session);
}
