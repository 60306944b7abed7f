/*
 * Wraps the attachment list of one submission and converts it both ways. toJson() serialises it
 * with Gson. getLocalMedias() and getRecord() rebuild LocalMedia marked as uploaded, returning the
 * non-audio items and the first audio item respectively. getAttachment() returns the working list
 * itself, so changes made through it affect every method here.
 */
package com.pribetia.askquestions.entity.bean;

import com.google.gson.Gson;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;

/**
 * 一次提交的附件列表。add(index, ...) 按位置插入，位置超出时追加到末尾；
 * 列表里只有附件，没有空位。
 */
public class Attachments {

    /**
     * Never null, because both constructors guarantee a list.
     */
    private ArrayList<Attachment> attachment;

    public Attachments() {
        attachment = new ArrayList<>();
    }

    public Attachments(ArrayList<Attachment> attachment) {
        // A null argument gives a new empty list; any other list is used as is, not copied.
        this.attachment = attachment == null ? new ArrayList<Attachment>() : attachment;
    }

    public ArrayList<Attachment> getAttachment() {
        return attachment;
    }

    /**
     * 预留 capacity 个附件的容量
     */
    public void setCapacity(int capacity) {
        // Only reserves space; size() does not change.
        attachment.ensureCapacity(capacity);
    }

    /**
     * 插入 index 位置；位置超出列表时追加到末尾
     */
    public void add(int index, Attachment item) {
        // With 2 items, add(5, x) and add(-1, x) both land at index 2, the same place add(2, x)
        // inserts.
        if (index >= 0 && index <= attachment.size()) {
            attachment.add(index, item);
        } else {
            attachment.add(item);
        }
    }

    public void clear() {
        attachment.clear();
    }

    public int size() {
        return attachment.size();
    }

    public String toJson() {
        // Null entries can enter through getAttachment() or the list passed to the constructor, so
        // they are dropped before serialising.
        ArrayList<Attachment> list = new ArrayList<>();
        for (Attachment item : attachment) {
            if (item != null) {
                list.add(item);
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * 图片和视频附件转为界面上的媒体（已上传，非本地）
     */
    public ArrayList<LocalMedia> getLocalMedias() {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (Attachment item : attachment) {
            // Anything that is not audio, including a null or unknown resType, is returned here as
            // picture or video.
            if (item != null && !Attachment.TYPE_AUDIO.equals(item.getResType())) {
                medias.add(toMedia(item));
            }
        }
        return medias;
    }

    /**
     * 语音附件转为媒体，没有时为 null
     */
    public LocalMedia getRecord() {
        for (Attachment item : attachment) {
            if (item != null && Attachment.TYPE_AUDIO.equals(item.getResType())) {
                // Only the first audio item is returned; any later ones are ignored.
                return toMedia(item);
            }
        }
        return null;
    }

    private static LocalMedia toMedia(Attachment item) {
        LocalMedia media = new LocalMedia();
        media.setPath(item.getUrl());
        media.setObjectId(item.getObjectId());
        media.setAttachmentId(item.getAttachmentId());
        media.setFileName(item.getResName());
        media.setSuffix(item.getSuffix());
        media.setCoverPath(item.getCoverPath());
        media.setHighPath(item.getHighPath());
        media.setAudioUrl(item.getAudioUrl());
        // A null suffix becomes "" before it reaches the PictureMimeType helpers.
        String suffix = item.getSuffix() == null ? "" : item.getSuffix();
        if (Attachment.TYPE_VIDEO.equals(item.getResType())) {
            media.setMimeType(2);
            media.setPictureType(PictureMimeType.createVideoTypeWithSuffix(suffix));
        } else if (Attachment.TYPE_AUDIO.equals(item.getResType())) {
            media.setMimeType(3);
            media.setPictureType(PictureMimeType.createAudioTypeWithSuffix(suffix));
        } else {
            media.setMimeType(1);
            media.setPictureType(PictureMimeType.createImageTypeWithSuffix(suffix));
        }
        media.setDuration(item.getDurationMS());
        // Every media rebuilt here counts as not local and already uploaded, whatever its url
        // holds.
        media.setLocal(false);
        media.setUploadSuccess(true);
        return media;
    }
}
