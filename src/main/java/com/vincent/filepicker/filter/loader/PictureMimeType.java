/*
 * Turns file paths and suffixes into type strings such as image/png, maps those strings to the
 * type codes 1, 2 and 3, and reads the duration and first frame of local media. Paths are reduced
 * to their last segment and extension by getFileName and getFileExt; the create methods lower-case
 * that extension and prefix it, falling back to a default extension when none is found.
 */
package com.vincent.filepicker.filter.loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * 媒体类型：pictureType 为 "image/xxx"、"video/xxx"、"audio/xxx"，对应类型值 1 图片、2 视频、3 音频
 */
public class PictureMimeType {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /**
     * 按文件扩展名生成类型，如 "/a/b.jpg" 为 "image/jpg"；没有扩展名时为 "image/jpeg"
     */
    public static String createImageType(String path) {
        return create("image/", getFileExt(path), "jpeg");
    }

    public static String createVideoType(String path) {
        // Same rule as createImageType, with the video/ prefix and mp4 as the fallback.
        return create("video/", getFileExt(path), "mp4");
    }

    public static String createAudioType(String path) {
        // Same rule, with the audio/ prefix and mpeg as the fallback.
        return create("audio/", getFileExt(path), "mpeg");
    }

    /**
     * 按后缀生成类型，后缀可带或不带点，如 "png" 或 ".png" 为 "image/png"
     */
    public static String createImageTypeWithSuffix(String suffix) {
        return create("image/", trimDot(suffix), "jpeg");
    }

    public static String createVideoTypeWithSuffix(String suffix) {
        return create("video/", trimDot(suffix), "mp4");
    }

    public static String createAudioTypeWithSuffix(String suffix) {
        return create("audio/", trimDot(suffix), "mpeg");
    }

    private static String create(String prefix, String ext, String defaultExt) {
        // Only the extension is lower-cased: JPG gives image/jpg, and a null or empty extension
        // gives the default, such as video/mp4.
        return prefix + (TextUtils.isEmpty(ext) ? defaultExt : ext.toLowerCase());
    }

    private static String trimDot(String suffix) {
        // Only one leading dot is removed; a null suffix passes through, and create then uses the
        // default.
        if (suffix != null && suffix.startsWith(".")) {
            return suffix.substring(1);
        }
        return suffix;
    }

    /**
     * 本地音视频时长（毫秒）；读取失败时为 0
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Unlike FileUtils.getMediaDuration, the value stays in milliseconds.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地视频第一帧；读取失败时为 null
     */
    public static Bitmap getLocalVideoFirstFrame(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            // The no-argument form lets the retriever pick a representative frame; the result can
            // be null when no frame decodes.
            return mmr.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 类型值：视频 2，音频 3，其他 1（图片）
     */
    public static int pictureToVideo(String pictureType) {
        // Delegates to isPictureType, so the result is a type code, not a boolean.
        return isPictureType(pictureType);
    }

    public static boolean isVideo(String pictureType) {
        // A prefix match only, so any string starting with video counts.
        return pictureType != null && pictureType.startsWith("video");
    }

    /**
     * 类型值：视频 2，音频 3，其他 1（图片）
     */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return TYPE_IMAGE;
        }
        // Prefix checks are case-sensitive: Video/mp4 falls through to 1.
        if (pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }

    /**
     * 扩展名（不带点）；没有扩展名时为 ""
     */
    public static String getFileExt(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        // Takes the text after the last dot: a.tar.gz gives gz, and .hidden gives hidden.
        return index < 0 ? "" : name.substring(index + 1);
    }

    /**
     * 文件名（含扩展名），路径或地址的最后一段
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // getName keeps what follows the last slash, so /x/a.png?v=2 becomes a.png?v=2 before the
        // query part is cut off.
        String name = new File(path).getName();
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    /**
     * 不含扩展名的文件名
     */
    public static String getFileNameWithoutExt(String path) {
        String name = getFileName(path);
        int index = name.lastIndexOf('.');
        // A name with no dot is returned whole; a.tar.gz becomes a.tar.
        return index < 0 ? name : name.substring(0, index);
    }
}
