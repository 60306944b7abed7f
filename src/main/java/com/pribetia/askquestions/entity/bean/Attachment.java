/*
 * Holds one attachment of a question or answer. of() builds it from a picked LocalMedia: it falls
 * back to other sources when the media has no name or suffix, removes the suffix's leading dot,
 * copies ids and paths, and maps the media type to one of the three TYPE_ codes. ofObjectId()
 * calls of() and then replaces the object id. Everything else is plain getters and setters.
 */
package com.pribetia.askquestions.entity.bean;

import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;

/**
 * 问题/回答的一个附件，登记到服务器前的信息
 */
public class Attachment {
    /**
     * 附件类型：视频
     */
    public static final String TYPE_VIDEO = "10";
    /**
     * 附件类型：语音
     */
    public static final String TYPE_AUDIO = "12";
    /**
     * 附件类型：图片
     */
    public static final String TYPE_PICTURE = "70";

    /**
     * Copied from the media in of(); stays 0 with the empty constructor.
     */
    private int attachmentId;
    private String resName;
    private String objectId;
    /**
     * 后缀，不带点
     */
    private String suffix;
    private long resSize;
    private String resType;
    private String url;
    private String highPath;
    private String lowPath;
    private String coverPath;
    /**
     * Filled in only for local, non-picture media that have a path; otherwise it stays 0.
     */
    private long durationMS;
    private String audioUrl;

    public Attachment() {
    }

    /**
     * 由选中的媒体生成附件，path 为附件地址
     */
    public static Attachment of(LocalMedia media, String path) {
        Attachment attachment = new Attachment();
        String name = media.getFileName();
        // A null or empty file name falls back to the last part of the media path, e.g.
        // "/a/b/c.mp4" gives "c.mp4"; with no path either, the name is "".
        if (name == null || name.isEmpty()) {
            name = media.getPath() == null ? "" : new File(media.getPath()).getName();
        }
        attachment.setResName(name);
        String suffix = media.getSuffix();
        if (suffix == null || suffix.isEmpty()) {
            // A missing suffix is derived from the name already settled on above, so the name
            // fallback must run first.
            suffix = PictureMimeType.getFileExt(name);
        }
        // Removes one leading dot, e.g. ".jpg" gives "jpg"; a null suffix passes through
        // unchanged.
        if (suffix != null && suffix.startsWith(".")) {
            suffix = suffix.substring(1);
        }
        attachment.setSuffix(suffix);
        attachment.setObjectId(media.getObjectId());
        attachment.setAttachmentId(media.getAttachmentId());
        // The given path becomes url; ofObjectId passes null here.
        attachment.setUrl(path);
        attachment.setCoverPath(media.getCoverPath());
        attachment.setHighPath(media.getHighPath());
        attachment.setAudioUrl(media.getAudioUrl());
        // Media type 2 maps to TYPE_VIDEO and 3 to TYPE_AUDIO; every other value, 1 included, maps
        // to TYPE_PICTURE. Attachments.toMedia maps these codes back to 2, 3 and 1.
        switch (media.getMimeType()) {
            case 2:
                attachment.setResType(TYPE_VIDEO);
                break;
            case 3:
                attachment.setResType(TYPE_AUDIO);
                break;
            default:
                attachment.setResType(TYPE_PICTURE);
                break;
        }
        // Type 1 is skipped; for other local media with a path, durationMS takes the value that
        // PictureMimeType.getLocalVideoDuration returns for getPath().
        if (media.isLocal() && media.getPath() != null && media.getMimeType() != 1) {
            attachment.setDurationMS(PictureMimeType.getLocalVideoDuration(media.getPath()));
        }
        return attachment;
    }

    /**
     * 由已上传到云存储的媒体生成附件
     */
    public static Attachment ofObjectId(LocalMedia media, String objectId) {
        // of() has already copied the media's own object id, so setting it afterwards replaces
        // that id with the given one; url is left null.
        Attachment attachment = of(media, null);
        attachment.setObjectId(objectId);
        return attachment;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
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

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public long getDurationMS() {
        return durationMS;
    }

    public void setDurationMS(long durationMS) {
        this.durationMS = durationMS;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
