/*
 * Turns media paths from the server into absolute URLs by prefixing a base address read from
 * BztConfig's server config service. Values that already start with "http" are kept as they are,
 * and null or empty input gives "". loadCoverPtah chooses among three bases (base, video/image and
 * uploaded) by the path's prefix or content, while the video and thumbnail methods use the
 * video/image base. Each call reads the base from BztConfig at call time.
 */
package com.pribetia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.BztConfig;

public class LoadVideoImgUtils {

    /**
     * 加载视频 或者 加载 图片
     */
    public static String loadVideoPicture(Context context, String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return "";
        }
        // "http" also matches "https", so any absolute URL passes through unchanged.
        if (videoPath.startsWith("http")) {
            return videoPath;
        }

        //将域名 与 路径 连接成字符串
        if (videoPath.startsWith("/")) {
            return BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg()
                    + videoPath;
        }
        return BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg()
                + "/" + videoPath;
    }

    /**
     * 加载 封面图片
     */
    public static String loadCoverPtah(Context context,String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            if (path.startsWith("http")) {
                return path;
            }
            String urlBase = BztConfig.getDefault().getServerConfigService().getServerUrlBase();
            String urlVideoAndImg = BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg();
            String uploadedUrl=BztConfig.getDefault().getServerConfigService().getServerUrlUploaded();
            // This check runs before every prefix rule, so any path containing "img_upload" goes
            // to the uploaded base. For example, "/dataDepot/img_upload/x.png" becomes uploadedUrl
            // + "/dataDepot/img_upload/x.png" rather than using urlBase.
            if(path.contains("ftp_img_upload")||path.contains("img_upload")){
                if(path.startsWith("/")){
                    return   uploadedUrl+path;
                }else{
                    return   uploadedUrl+"/" +path;
                }
            }
            if (path.startsWith("/dataDepot/see.html")) {
                return urlBase + path;
            }
            if (path.startsWith("screen")) {
                return urlVideoAndImg + "/" + path;
            }
            if(path.startsWith("/res_home/")){
                return   uploadedUrl+path;
            }
            if(path.startsWith("res_home/")){
                return   uploadedUrl+"/" +path;
            }
            if(path.startsWith("/img_upload/")){
                return   uploadedUrl+path;
            }
            if(path.startsWith("img_upload/")){
                return   uploadedUrl+"/" +path;
            }

            if (path.startsWith("assetsView") || path.startsWith("dataDepot") ||path.startsWith("videoView")||path.startsWith("settings")  ) {
                return urlBase + "/" + path;
            }
            if (path.startsWith("/assetsView") || path.startsWith("/dataDepot")||path.startsWith("/videoView")||path.startsWith("/settings") ) {
                return urlBase + path;
            }
            if (path.startsWith("/ls")) {
                return urlVideoAndImg + path;
            }
            if (path.startsWith("mp4/")) {
                return urlVideoAndImg + "/" + path;
            }
            if (path.startsWith("/mp4/")) {
                return urlVideoAndImg + path;
            }
            if (path.startsWith("/")) {
                return urlVideoAndImg + path;
            }
            return urlVideoAndImg + "/" + path;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取 缩略图地址
     */
    public static String loadThumbnailPath(Context context, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }

        //将域名 与 路径 连接成字符串
        if (videoUrl.startsWith("/")) {
            return BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg()
                    + videoUrl + "1.jpg";
        }
        return BztConfig.getDefault().getServerConfigService().getServerUrlVideoAndImg()
                + "/" + videoUrl + "1.jpg";
    }

}
