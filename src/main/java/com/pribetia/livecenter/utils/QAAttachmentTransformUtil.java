/*
 * Sorts a list of QA attachments by numeric attachment type into image, video and audio results.
 * The image methods select type 70, the video methods type 10 and the audio methods type 12. Every
 * method returns null for a null input list and skips null elements. The image methods collect
 * every match, while the video and audio methods stop at the first match, so later attachments of
 * the same type are ignored.
 */
package com.pribetia.livecenter.utils;

import android.text.TextUtils;

import com.pribetia.qacenter.entity.QAAttachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将服务端的QAAttachment类转换为图片、视频、音频数组
 */
public class QAAttachmentTransformUtil {

    /**
     * 获得图片的id列表
     */
    public static List<String> getImageList(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        // Returns an empty list, not null, when the input has no type-70 entries. Only the object
        // ids are kept.
        List<String> imageLists = new ArrayList<>();
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            if (fileAttachment.getAttachmentType() == 70) {
                imageLists.add(fileAttachment.getObjectId());
            }
        }
        return imageLists;
    }

    /**
     * 获得QAAttachment中的图片列表
     */
    public static List<QAAttachment> getImageAttachmentList(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        // Keeps the attachment objects themselves, not their ids, in input order.
        List<QAAttachment> imageLists = new ArrayList<>();
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            if (fileAttachment.getAttachmentType() == 70) {
                imageLists.add(fileAttachment);
            }
        }
        return imageLists;
    }

    /**
     * 获得视频相关信息
     * @return {"hasVideo":true,"videoPath":"...","mediaDurationMS":123456}
     */
    public static JSONObject getVideoPath(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        // Stays null unless a type-10 attachment is found, so with no video the caller gets null,
        // not an object with hasVideo false.
        JSONObject jsonObject = null;
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            if (fileAttachment.getAttachmentType() == 10) {
                jsonObject = new JSONObject();
                // Prefers the high path and falls back to the low path only when the high path is
                // null or empty. For a high path of "" and a low path of "v.mp4", the result is
                // "v.mp4".
                String videoPath = TextUtils.isEmpty(fileAttachment.getHighPath()) ? fileAttachment.getLowPath() : fileAttachment.getHighPath();
                try {
                    jsonObject.put("hasVideo", true);
                    jsonObject.put("videoPath", videoPath);
                    jsonObject.put("mediaDurationMS", fileAttachment.getMediaDurationMS());
                } catch (JSONException e) {
                    // A failed put is only logged, and the partly filled object is still returned.
                    e.printStackTrace();
                }
                break;
            }
        }
        return jsonObject;
    }

    /**
     * 获得视频附件
     */
    public static QAAttachment getVideoAttachment(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        QAAttachment videoAttachment = null;
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            // Uses type 10 like getVideoPath and getVideoCoverPath, so all three refer to the
            // first video attachment.
            if (fileAttachment.getAttachmentType() == 10) {
                videoAttachment = fileAttachment;
                break;
            }
        }
        return videoAttachment;
    }

    /**
     * 获得视频封面地址
     */
    public static String getVideoCoverPath(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        // Returns the cover of the first type-10 attachment, and that cover may itself be null.
        // Because null also means that no video was found, callers cannot tell the two cases
        // apart.
        String coverPath = null;
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            if (fileAttachment.getAttachmentType() == 10) {
                coverPath = fileAttachment.getCoverPath();
                break;
            }
        }
        return coverPath;
    }

    /**
     * 获得音频相关信息
     * @return {"hasAudio":true,"audioPath":"...","mediaDurationMS":123456}
     */
    public static JSONObject getAudioPath(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        JSONObject jsonObject = null;
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            // Unlike the video case, the audio path is read directly, with no high or low
            // fallback.
            if (fileAttachment.getAttachmentType() == 12) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("hasAudio", true);
                    jsonObject.put("audioPath", fileAttachment.getAudioPath());
                    jsonObject.put("mediaDurationMS", fileAttachment.getMediaDurationMS());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return jsonObject;
    }

    /**
     * 获得音频附件
     */
    public static QAAttachment getAudioAttachment(List<QAAttachment> fileAttachments){
        if (fileAttachments == null) {
            return null;
        }
        QAAttachment audioAttachment = null;
        for (QAAttachment fileAttachment : fileAttachments) {
            if (fileAttachment == null) {
                continue;
            }
            // Matches the same type 12 as getAudioPath, so both methods describe the same first
            // audio attachment.
            if (fileAttachment.getAttachmentType() == 12) {
                audioAttachment = fileAttachment;
                break;
            }
        }
        return audioAttachment;
    }
}
