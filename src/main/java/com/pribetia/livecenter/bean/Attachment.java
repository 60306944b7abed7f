/*
 * Carries one media file, of the video, audio or image kind named by the TYPE_ constants, between
 * the file picker's LocalMedia objects and Gson-mapped JSON. The static factories of, ofObjectId
 * and ofAudio build an instance from a LocalMedia or a URL and choose resType from the media's
 * picture type; toAudio() and toLocalMedia() convert back the other way, and toAudio(JSONObject)
 * writes the audio URL and length into a caller's JSON. The @SerializedName keys fix the JSON
 * names, so renaming a field alone does not change them. Each new instance starts with a random
 * UUID as resName and "mobile" as from, until a factory or setter replaces them.
 */
package com.pribetia.livecenter.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.common.Constants;
import com.google.gson.annotations.SerializedName;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so every field must stay serializable; all of them are strings, ints, longs or an
 * Integer.
 */
public class Attachment implements Serializable {
    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "10";
    /**
     * 音频
     */
    public static final String TYPE_AUDIO = "12";
    /**
     * 图片
     */
    public static final String TYPE_IMAGE = "70";
    /**
     * Copied from LocalMedia by of and ofObjectId, and copied back by both to* methods.
     */
    @SerializedName("attachmentId")

    private int attachmentId;

    /**
     * p2p转码前视频地址
     */
    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * 高清地址
     */
    @SerializedName("highPath")
    private String highPath;
    /**
     * 流畅地址
     */
    @SerializedName("lowPath")
    private String lowPath;
    /**
     * p2p转码后视频地址
     */
    @SerializedName("p2pPath")
    private String p2pPath;

    /**
     * Boxed, so it stays null when no status has been set; code that unboxes it must check for
     * null first.
     */
    @SerializedName("resStatus")
    private Integer resStatus;

    /**
     * 服务器附件ID
     */
    @SerializedName("objectId")
    private String objectId;
    /**
     * 视频封面
     */
    @SerializedName("coverPath")
    private String coverPath;
    /**
     * 对应手机端
     */
    @SerializedName("from")
    private String from = "mobile";

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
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

    public String getP2pPath() {
        return p2pPath;
    }

    public void setP2pPath(String p2pPath) {
        this.p2pPath = p2pPath;
    }

    /**
     * 得到状态
     *
     * @return 视频状态 0.转码中 1.转码完成 2.转码异常
     */
    public Integer getResStatus() {
        return resStatus;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }


    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Defaults to a fresh random UUID per instance, so a name exists even when no factory sets
     * one; of and ofObjectId replace it from the media path or file name.
     */
    @SerializedName("resName")
    private String resName = UUID.randomUUID().toString();

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Extension as produced by PictureMimeType.getFileExt; toAudio() and toLocalMedia() feed it
     * back to build the picture type.
     */
    @SerializedName("suffix")
    private String suffix;


    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }


    /**
     * 原地址
     */
    @SerializedName("url")
    private String url;
    /**
     * 文件大小
     */
    @SerializedName("resSize")
    private long resSize;

    public long getResSize() {
        return resSize;
    }

    public void setResSize(long resSize) {
        this.resSize = resSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 原文件类型
     */

    @SerializedName("resType")
    private String resType;

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    /**
     * ofAudio widens its int argument into this long.
     */
    @SerializedName("durationMS")
    private long durationMS;

    public long getDurationMS() {
        return durationMS;
    }

    public void setDurationMS(long durationMS) {
        this.durationMS = durationMS;
    }

    /**
     * Builds an Attachment from a picked media item and a URL. Naming depends on isLocal: a local
     * item takes its suffix and base name from its path, while a remote one keeps its own suffix
     * and takes the name from its path when that is non-empty, else from getFileName. If the
     * picture type matches none of the three branches, resType stays null and only the id, name,
     * suffix and URL are set.
     */
    public static Attachment of(final LocalMedia media, final String url) {

        Attachment attachment = new Attachment();
        attachment.setAttachmentId(media.getAttachmentId());
        if (media.isLocal()) {
            attachment.setSuffix(PictureMimeType.getFileExt(media.getPath()));
            attachment.setResName(PictureMimeType.getFileNameWithoutExt(media.getPath()));
        } else {
            attachment.setSuffix(media.getSuffix());
            if (!TextUtils.isEmpty(media.getPath())) {
                attachment.setResName(PictureMimeType.getFileNameWithoutExt(media.getPath()));
            } else {
                attachment.setResName(media.getFileName());
            }
        }
        attachment.setUrl(url);
        // Video and audio copy the file id, high path and status and read the duration from the
        // path; images get only the type code.
        if (PictureMimeType.isVideo(media.getPictureType())) {
            attachment.setResType(TYPE_VIDEO);
            attachment.setObjectId(media.getFileId());
            attachment.setDurationMS(PictureMimeType.getLocalVideoDuration(media.getPath()));
            attachment.setCoverPath(media.getCoverPath());
            attachment.setResStatus(media.getResStatus());
            attachment.setHighPath(media.getHighPath());
        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofAudio()) {
            //音频
            attachment.setResType(TYPE_AUDIO);
            attachment.setObjectId(media.getFileId());
            attachment.setDurationMS(PictureMimeType.getLocalVideoDuration(media.getPath()));
            attachment.setHighPath(media.getHighPath());
            attachment.setAudioUrl(media.getAudioUrl());
            attachment.setResStatus(media.getResStatus());
        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()) {
            attachment.setResType(TYPE_IMAGE);
        }
        return attachment;
    }

    /**
     * The URL is the upload server for Constants.defaultServerType followed by /see.html?enc= and
     * encId, so encId abc gives that base plus /see.html?enc=abc. encId also becomes objectId in
     * each typed branch, and suffix is set only inside a branch, so an unmatched type leaves both
     * suffix and resType null.
     */
    public static Attachment ofObjectId(final Context context, final LocalMedia media, final String encId) {
        Attachment attachment = new Attachment();
        attachment.setAttachmentId(media.getAttachmentId());
        attachment.setUrl(ServerUrlUtils.getServerUploadByType(Constants.defaultServerType) + "/see.html?enc=" + encId);
        attachment.setResName(PictureMimeType.getFileNameWithoutExt(media.getPath()));
        if (PictureMimeType.isVideo(media.getPictureType())) {
            attachment.setResType(TYPE_VIDEO);
            attachment.setCoverPath(media.getCoverPath());
            attachment.setObjectId(encId);
            attachment.setDurationMS(PictureMimeType.getLocalVideoDuration(media.getPath()));
            attachment.setSuffix(PictureMimeType.getFileExt(media.getPath()));
        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofAudio()) {
            attachment.setResType(TYPE_AUDIO);
            attachment.setObjectId(encId);
            attachment.setDurationMS(PictureMimeType.getLocalVideoDuration(media.getPath()));
            attachment.setSuffix(PictureMimeType.getFileExt(media.getPath()));
        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()) {
            attachment.setSuffix(PictureMimeType.getFileExt(media.getPath()));
            attachment.setResType(TYPE_IMAGE);
            attachment.setObjectId(encId);
        }
        return attachment;
    }

    /**
     * 音频
     *
     * @param url
     * @param durationMS
     * @return
     */
    public static Attachment ofAudio(String url, int durationMS) {
        // Needs no LocalMedia: suffix and name come straight from the URL string, while
        // attachmentId stays 0 and objectId stays null.
        Attachment attachment = new Attachment();
        attachment.setSuffix(PictureMimeType.getFileExt(url));
        attachment.setUrl(url);
        attachment.setResName(PictureMimeType.getFileName(url));
        attachment.setResType(TYPE_AUDIO);
        attachment.setDurationMS(durationMS);
        return attachment;
    }

    /**
     * 语音
     *
     * @param jsonObject
     * @return
     */
    public JSONObject toAudio(JSONObject jsonObject) {
        // Mutates and returns the object that was passed in. A JSONException is only printed, so
        // the caller gets back the object with whatever keys were written before the failure. With
        // a null url, org.json removes any recordSrc mapping instead of storing null.
        try {
            jsonObject.put("recordSrc", url);
            jsonObject.put("recordLength", durationMS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * json 解析
     *
     * @return
     */
    public LocalMedia toAudio() {
        // Handles any resType, not only audio. The shared fields are set first; audio then adds
        // mime type 3, a picture type from the suffix, the duration, cover and audioUrl; video
        // only swaps the path. Each call gets a new guid.
        LocalMedia media = new LocalMedia();
        media.setPath(url);
        media.setLocal(false);
        media.setGuid(UUID.randomUUID().toString());
        media.setSuffix(suffix);
        media.setFileName(resName);
        media.setFileId(objectId);
        media.setHighPath(highPath);
        media.setResStatus(resStatus);
        if (TextUtils.equals(resType, Attachment.TYPE_AUDIO)) {
            media.setMimeType(3);
            media.setPictureType(PictureMimeType.createAudioTypeWithSuffix(suffix));
            media.setDuration(durationMS);
            media.setCoverPath(coverPath);
            media.setHighPath(highPath);
            media.setAudioUrl(audioUrl);
        } else if (TextUtils.equals(resType, Attachment.TYPE_VIDEO)) {
            // Replaces url with highPath as the path, even when highPath is null.
            media.setPath(highPath);

        }
        media.setAttachmentId(attachmentId);
        return media;
    }

    /**
     * The path is url, falling back to highPath only when url is null or empty. Video gets mime
     * type 2 and image gets mime type 1; audio gets neither a mime type nor a picture type here,
     * and toAudio() covers that case.
     */
    public LocalMedia toLocalMedia() {
        LocalMedia media = new LocalMedia();
        if (TextUtils.isEmpty(url)) {
            media.setPath(highPath);
        } else {
            media.setPath(url);
        }
        media.setLocal(false);
        media.setGuid(UUID.randomUUID().toString());
        media.setSuffix(suffix);
        media.setFileName(resName);
        // Narrows the long size to int, so values above 2,147,483,647 wrap: for example
        // 3,000,000,000 becomes -1,294,967,296.
        media.setNum(Long.valueOf(resSize).intValue());
        //TODO 需要判断音视频状态
        if (TextUtils.equals(resType, Attachment.TYPE_VIDEO)) {
            media.setFileId(objectId);
            media.setMimeType(2);
            //原文件时长为毫秒
            media.setDuration(durationMS);
            media.setCoverPath(coverPath);
            media.setPictureType(PictureMimeType.createVideoTypeWithSuffix(suffix));
            media.setHighPath(highPath);
            media.setResStatus(resStatus);
        } else if (TextUtils.equals(resType, Attachment.TYPE_IMAGE)) {
            media.setMimeType(1);
            media.setPictureType(PictureMimeType.createImageTypeWithSuffix(suffix));

        }
        // objectId is set for every type, while setFileId is called only in the video branch.
        media.setObjectId(objectId);
        media.setAttachmentId(attachmentId);

        return media;
    }
}
