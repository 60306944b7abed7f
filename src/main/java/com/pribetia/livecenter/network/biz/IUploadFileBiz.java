package com.pribetia.livecenter.network.biz;

import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import java.io.File;

/**
 * Results arrive through listeners. The cloud upload takes a byte offset and size within the file,
 * plus both bucket and ossBucket.
 */
public interface IUploadFileBiz {

    void uploadImg(File file, OnCommonRetrofitListener listener);

    void checkIsFileExistInCloud(String key, String bucket, OnCloudUpdateListener<String> listener);

    void cloudFileUploadByRetrofit(String token, long expires, File file, long size, long offset, String key, String bucket, String ossBucket, OnCloudUpdateListener<String> listenre);
}
