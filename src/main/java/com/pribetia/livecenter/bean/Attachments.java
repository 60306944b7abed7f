/*
 * Holds an ordered list of Attachment items and builds views from it: a JSON array of the whole
 * list, a LocalMedia list of items whose resType is "70" or "10", a JSONObject filled by "audio"
 * items, and the first "12" item as a LocalMedia. setCapacity adds empty slots that add(position,
 * item) can then overwrite.
 */
package com.pribetia.livecenter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 附件集合，可转换为媒体列表、音频数据或录音
 */
public class Attachments implements Serializable {

    ArrayList<Attachment> attachment = new ArrayList<>();

    /**
     * Returns the internal list itself, not a copy, so a caller's edits change this collection.
     */
    public ArrayList<Attachment> getAttachment() {
        return attachment;
    }

    public Attachments() {
        attachment = new ArrayList<>();
    }

    public Attachments(ArrayList<Attachment> src) {
        this();
        // Copies src's element references into a fresh list, so later changes to src's list don't
        // affect this one; a null src throws.
        attachment.addAll(src);
    }

    public void add(int position, Attachment item) {
        // ArrayList.set throws IndexOutOfBoundsException unless position < size(), so setCapacity
        // must first have made room.
        attachment.set(position, item);
    }

    public void clear() {
        attachment.clear();
    }

    public int size() {
        return attachment.size();
    }

    public String toJson() {
        return new Gson().toJson(attachment);
    }

    // 预先填充空附件，之后通过 add(position, item) 按位置替换
    public void setCapacity(int size) {
        // Appends to what is already there: calling setCapacity(3) twice leaves 6 entries.
        attachment.ensureCapacity(size);
        for (int i = 0; i < size; i++) {
            attachment.add(new Attachment());
        }
    }

    public ArrayList<LocalMedia> getLocalMedias() {
        ArrayList<LocalMedia> output = new ArrayList<>();
        for (Attachment attach : attachment) {
            String resType = attach.getResType();
            if (TextUtils.equals(resType, "70")
                    || TextUtils.equals(resType, "10")) {
                output.add(attach.toLocalMedia());
            }
        }
        return output;
    }

    public JSONObject getAudio() {
        JSONObject audio = new JSONObject();
        for (Attachment att : attachment) {
            // Every matching item gets the same JSONObject; with no match the result is empty.
            if (TextUtils.equals(att.getResType(), "audio")) {
                att.toAudio(audio);
            }
        }
        return audio;
    }

    public LocalMedia getRecord() {
        for (Attachment att : attachment) {
            if (TextUtils.equals(att.getResType(), "12")) {
                // Stops at the first match; returns null if none exists.
                return att.toAudio();
            }
        }
        return null;
    }

}
