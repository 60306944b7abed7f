/*
 * A File that also carries the object id assigned by cloud storage and an uploaded flag, both set
 * by callers after the upload.
 */
package com.pribetia.common;

import java.io.File;

/**
 * 上传到云存储的本地文件：上传成功后记下服务器返回的 objectId
 */
public class ObjectIdFile extends File {

    private String objectId;

    private boolean uploaded;

    public ObjectIdFile(String pathname) {
        super(pathname);
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
