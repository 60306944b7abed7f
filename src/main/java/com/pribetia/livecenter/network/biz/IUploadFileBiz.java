package com.pribetia.livecenter.network.biz;

import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;

import java.io.File;

/**
 * Results arrive through listeners. The cloud upload takes the start and end positions of a chunk
 * within the file, plus its crc code, extension and upload tag.
 */
public interface IUploadFileBiz {

    void uploadImg(File file, OnCommonRetrofitListener listener);

    void checkIsFileExistInCloud(String uniqueCode, String ext, OnCloudUpdateListener<String> listener);

    void cloudFileUploadByRetrofit(String fileName, long fileSize, File file, long start, long end, String crcCode, String ext, String uploadTag, OnCloudUpdateListener<String> listener);
}
