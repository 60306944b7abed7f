/*
 * Mutable holder for one attachment. Each field has a plain getter and setter, and nothing is
 * checked or derived. A caller fills it field by field before it is sent, and reads it back field
 * by field after it is parsed. The int fields read 0 and the String fields read null until they
 * are set.
 */
package com.pribetia.qacenter.entity;

/**
 * One attachment of a question, answer or comment. The field names are the keys of the
 * attachmentJson sent on save and of the attachments read back from the server.
 * attachmentType: 10 video, 12 audio, 70 image.
 */
public class QAAttachment {

    private int attachmentId;
    private int attachmentType;
    private String attachmentName;
    private String objectId;
    private String suffix;
    /**
     * Stored as an int, so a size above 2147483647 cannot be held.
     */
    private int resSize;
    /**
     * Also an int: the largest duration it can hold is 2147483647, which is about 24.8 days if the
     * value is in milliseconds.
     */
    private int mediaDurationMS;
    /**
     * The path fields are independent of each other and of objectId. Setting one fills no other,
     * so a caller must set each path it needs.
     */
    private String audioPath;
    private String highPath;
    private String lowPath;
    private String coverPath;
    private String path;
    /**
     * Local file path kept until the upload gives an objectId; cleared before saving.
     */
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

    public int getMediaDurationMS() {
        return mediaDurationMS;
    }

    public void setMediaDurationMS(int mediaDurationMS) {
        this.mediaDurationMS = mediaDurationMS;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getHighPath() {
        return highPath;
    }

    public void setHighPath(String highPath) {
        this.highPath = highPath;
    }

    public String getLowPath() {
        return lowPath;
    }

    public void setLowPath(String lowPath) {
        this.lowPath = lowPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }
}
