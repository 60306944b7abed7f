/*
 * Tells whether a file already exists in cloud storage. state is the flag, and objectId names the
 * stored object.
 */
package com.pribetia.livecenter.bean;

/**
 * 云存储文件是否已存在（秒传）
 */
public class CloudUploadCheckEntity {
    private boolean state;
    private String objectId;

    public boolean isState() {
        return state;
    }

    public String getObjectId() {
        return objectId;
    }
}
