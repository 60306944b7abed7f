package com.pribetia.livecenter.bean;

/**
 * 问答附件（Gson 序列化为 attachmentJson）
 */
public class QAAttachment {
    private int attachmentId;
    //10 视频 12 音频 70 图片
    private int attachmentType;
    private String attachmentName;
    private String objectId;
    private String suffix;
    private int resSize;
    private String path;
    private String highPath;
    private String lowPath;
    private String coverPath;
    private String audioPath;
    private int mediaDurationMS;
    private String uploadFilePath;

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getResSize() {
        return resSize;
    }

    public void setResSize(int resSize) {
        this.resSize = resSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHighPath() {
        return highPath;
    }

    public String getLowPath() {
        return lowPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getMediaDurationMS() {
        return mediaDurationMS;
    }

    public void setMediaDurationMS(int mediaDurationMS) {
        this.mediaDurationMS = mediaDurationMS;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }
}
