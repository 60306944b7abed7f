/*
 * Reads the duration of a media Uri through MediaMetadataRetriever, in whole seconds.
 */
package com.vincent.filepicker.common;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * 媒体文件工具类
 */
public class FileUtils {

    /**
     * 音视频时长（秒）；读取失败时为 0
     */
    public static long getMediaDuration(Context context, Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Metadata gives milliseconds; integer division truncates, so 2999 ms becomes 2 s.
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // release has its own catch so an error while freeing the retriever cannot replace the
            // value already being returned.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
