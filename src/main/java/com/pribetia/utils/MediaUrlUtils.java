/*
 * Builds a full playback video URL from two candidate paths, using the server addresses that
 * ServerUrlUtils gives for the server type. playUrl is used whenever it is non-empty, and classUrl
 * only when it is not.
 */
package com.pribetia.utils;

import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;

/**
 * 媒体文件URL拼接工具
 */

public final class MediaUrlUtils {

    /**
     * 格式化得到完整的视频回放地址
     */
    public static String formatPlaybackVideoPath(String playUrl, String classUrl, CommonConstant.ServerType serverType) {

        String urlVideoAndImg = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
        String urlBase = ServerUrlUtils.getServerUrlBaseByType(serverType);

        String videoPath = "";
        //第一个路径若为空  则使用 第二个路径
        if (!TextUtils.isEmpty(playUrl)) {
            //将域名 与 路径 连接成字符串
            if (playUrl.startsWith("/")) {
                videoPath = urlVideoAndImg + playUrl;
            } else {
                videoPath = urlVideoAndImg + "/" + playUrl;
            }
            // This check runs after the video/image assignment and overwrites it, so
            // "videoView/x.mp4" ends as urlBase + "/videoView/x.mp4".
            if (playUrl.startsWith("/videoView/")) {
                videoPath = urlBase + playUrl;
            }
            if (playUrl.startsWith("videoView/")) {
                videoPath = urlBase + "/" + playUrl;
            }
        } else if (!TextUtils.isEmpty(classUrl)) {
            //将域名 与 路径 连接成字符串
            if (classUrl.startsWith("/")) {
                videoPath = urlVideoAndImg + classUrl;
            } else {
                videoPath = urlVideoAndImg + "/" + classUrl;
            }
            if (classUrl.startsWith("/videoView/")) {
                videoPath = urlBase + classUrl;
            }
            if (classUrl.startsWith("videoView/")) {
                videoPath = urlBase + "/" + classUrl;
            }
        }
        // Stays "" when both paths are null or empty.
        return videoPath;
    }

}
