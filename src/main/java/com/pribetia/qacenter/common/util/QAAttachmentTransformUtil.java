/*
 * Picks attachments out of a list by their type code. The image methods collect every image, in
 * list order. The video and audio methods stop at the first match, returning it, one of its
 * fields, or a small JSON summary of it. Every method returns null for a null list and skips null
 * elements. When nothing matches, the image methods return an empty list and the others return
 * null.
 */
package com.pribetia.qacenter.common.util;

import android.text.TextUtils;

import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.entity.QAAttachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QAAttachmentTransformUtil {
    /**
     * Returns the object ids of all images; the result is null only when the input is null.
     */
    public static List<String> getImageList(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        List<String> list = new ArrayList<>();
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_IMAGE) {
                list.add(attachment.getObjectId());
            }
        }
        return list;
    }

    /**
     * Like getImageList, but returns the attachments themselves rather than their ids.
     */
    public static List<QAAttachment> getImageAttachmentList(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        List<QAAttachment> list = new ArrayList<>();
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_IMAGE) {
                list.add(attachment);
            }
        }
        return list;
    }

    /**
     * Uses only the first video. Its high path is used unless that is null or empty, in which case
     * the low path is used even if it is empty too. On Android, putting a null value into a
     * JSONObject removes the key, so a null path leaves videoPath out. If put throws, the object
     * is still returned with whatever keys were already set.
     */
    public static JSONObject getVideoPath(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        JSONObject json = null;
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_VIDEO) {
                String videoPath;
                json = new JSONObject();
                if (!TextUtils.isEmpty(attachment.getHighPath())) {
                    videoPath = attachment.getHighPath();
                } else {
                    videoPath = attachment.getLowPath();
                }
                try {
                    json.put("hasVideo", true);
                    json.put("videoPath", videoPath);
                    json.put("mediaDurationMS", attachment.getMediaDurationMS());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return json;
    }

    /**
     * Returns the first video, or null when there is none.
     */
    public static QAAttachment getVideoAttachment(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        QAAttachment video = null;
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_VIDEO) {
                video = attachment;
                break;
            }
        }
        return video;
    }

    /**
     * Reads only the first video, so null also comes back when that video has no cover, even if a
     * later video has one.
     */
    public static String getVideoCoverPath(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        String coverPath = null;
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_VIDEO) {
                coverPath = attachment.getCoverPath();
                break;
            }
        }
        return coverPath;
    }

    /**
     * Same shape as getVideoPath, but with hasAudio and audioPath, and with no high/low path
     * choice.
     */
    public static JSONObject getAudioPath(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        JSONObject json = null;
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_AUDIO) {

                json = new JSONObject();
                try {
                    json.put("hasAudio", true);
                    json.put("audioPath", attachment.getAudioPath());
                    json.put("mediaDurationMS", attachment.getMediaDurationMS());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return json;
    }

    /**
     * Returns the first audio, or null when there is none.
     */
    public static QAAttachment getAudioAttachment(List<QAAttachment> attachments) {
        if(attachments == null) return null;
        QAAttachment audio = null;
        for (QAAttachment attachment : attachments) {
            if (attachment != null && attachment.getAttachmentType() == QAConstants.QA_ATTACHMENT_AUDIO) {
                audio = attachment;
                break;
            }
        }
        return audio;
    }
}
