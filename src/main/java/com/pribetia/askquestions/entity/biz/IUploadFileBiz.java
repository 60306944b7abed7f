/*
 * Upload contract: uploadImg sends a whole file, while a cloud upload first calls
 * checkIsFileExistInCloud with the file's CRC value and extension and then sends chunks through
 * cloudFileUploadByRetrofit.
 */
package com.pribetia.askquestions.entity.biz;

import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import java.io.File;

/**
 * 文件上传：普通上传和云盘分片上传
 */
public interface IUploadFileBiz {

    /**
     * The listener is raw-typed, so the compiler does not check the type of result that is
     * delivered.
     */
    void uploadImg(File file, OnCommonRetrofitListener onCommonRetrofitListener);

    /**
     * 上传一个分片，end 为分片最后一个字节的位置
     */
    void cloudFileUploadByRetrofit(String fileName, long fileLength, File file, long start, long end, String crcValue, String ext, String uploadTag, OnCloudUpdateListener<String> onCloudUpdateListener);

    void checkIsFileExistInCloud(String crcValue, String ext, OnCloudUpdateListener<String> onCloudUpdateListener);
}
