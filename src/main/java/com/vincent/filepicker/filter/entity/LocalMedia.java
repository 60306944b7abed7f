/*
 * Holds one picked media file as a data bean that can travel as a Parcelable or through Java
 * serialization. Identity rests on path alone: equals and hashCode ignore every other field, so
 * list operations such as contains, remove and retainAll match two objects with different guids as
 * long as their paths agree. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 选中的一个媒体文件（图片、视频或音频），本地的或已上传到服务器的。
 * 两个 LocalMedia 的 path 相同即视为同一个文件。
 */
public class LocalMedia implements Parcelable, Serializable {

    /**
     * The key of equals and hashCode; two null paths count as equal.
     */
    private String path;
    /**
     * MediaPickFragment sets a fresh random UUID on each query, so the same file gets a different
     * guid after every rescan.
     */
    private String guid;
    private String objectId;
    private String suffix;
    private String fileName;
    private String fileId;
    private String coverPath;
    private String highPath;
    private String audioUrl;
    /** 如 "image/jpeg"、"video/mp4" */
    private String pictureType;
    /** 1 图片，2 视频，3 音频 */
    private int mimeType;
    private int position;
    private int num;
    private int attachmentId;
    /**
     * Boxed so it can be null; writeToParcel stores it with writeValue, which keeps the null case.
     */
    private Integer resStatus;
    /**
     * Defaults to true, so a bean made by the no-argument constructor counts as local until
     * setLocal(false).
     */
    private boolean isLocal = true;
    private boolean uploadSuccess;
    /** 时长（毫秒） */
    private long duration;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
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

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Integer getResStatus() {
        return resStatus;
    }

    public void setResStatus(Integer resStatus) {
        this.resStatus = resStatus;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMedia)) {
            return false;
        }
        // TextUtils.equals treats two null paths as equal and compares the rest by content.
        return TextUtils.equals(path, ((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same path gives the same hash, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(guid);
        dest.writeString(objectId);
        dest.writeString(suffix);
        dest.writeString(fileName);
        dest.writeString(fileId);
        dest.writeString(coverPath);
        dest.writeString(highPath);
        dest.writeString(audioUrl);
        dest.writeString(pictureType);
        dest.writeInt(mimeType);
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeInt(attachmentId);
        // writeValue records a type tag with the value, so a null resStatus survives the round
        // trip.
        dest.writeValue(resStatus);
        // Each boolean goes out as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (uploadSuccess ? 1 : 0));
        dest.writeLong(duration);
    }

    protected LocalMedia(Parcel in) {
        // Reads follow writeToParcel field by field; swapping two reads of the same type would
        // silently mix values.
        path = in.readString();
        guid = in.readString();
        objectId = in.readString();
        suffix = in.readString();
        fileName = in.readString();
        fileId = in.readString();
        coverPath = in.readString();
        highPath = in.readString();
        audioUrl = in.readString();
        pictureType = in.readString();
        mimeType = in.readInt();
        position = in.readInt();
        num = in.readInt();
        attachmentId = in.readInt();
        // readValue needs a class loader; Integer's is enough for a boxed integer.
        resStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isLocal = in.readByte() != 0;
        uploadSuccess = in.readByte() != 0;
        duration = in.readLong();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
