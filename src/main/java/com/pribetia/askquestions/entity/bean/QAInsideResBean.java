/*
 * Serializable record of one question-and-answer attachment, filled through setters and read
 * through getters with no logic in between. attachmentType tells which kind of media the record
 * describes, and the path fields hold locations for that media. Every field is a primitive, a
 * String or a boxed Integer, so the whole record serializes without extra work.
 */
package com.pribetia.askquestions.entity.bean;

import java.io.Serializable;

/**
 * 问答附件：图片(70)、视频(10)、语音(12)
 */
public class QAInsideResBean implements Serializable {
    /**
     * Primitive int, so a record whose id was never set reads as 0 rather than null.
     */
    private int attachmentId;
    private String attachmentName;
    /**
     * Type code; the class comment gives 70 for images, 10 for video and 12 for audio.
     */
    private int attachmentType;
    private String audioPath;
    private String coverPath;
    private String highPath;
    private String lowPath;
    /**
     * Media length in milliseconds, as the MS suffix of its name shows; it stays 0 until it is
     * set.
     */
    private long mediaDurationMS;
    private String objectId;
    private String picturePath;
    /**
     * Held as a long, so sizes above the int limit of about 2 GB still fit.
     */
    private long resSize;
    /**
     * Boxed Integer, unlike the other numeric fields, so a missing status stays null instead of 0;
     * callers that unbox it must check for null first.
     */
    private Integer resStatus;
    private String suffix;

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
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

    public long getMediaDurationMS() {
        return mediaDurationMS;
    }

    public void setMediaDurationMS(long mediaDurationMS) {
        this.mediaDurationMS = mediaDurationMS;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
