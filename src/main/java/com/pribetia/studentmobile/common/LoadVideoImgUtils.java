/*
 * Turns relative image paths into full URLs by putting one of two stored server bases in front,
 * the uploaded-files base or the video-and-image base, and inserting a '/' when the path lacks
 * one. Null or empty input gives an empty string.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;

/**
 * 处理视频图片路径
 */
public class LoadVideoImgUtils {
    /**
     * 加载视频图片
     * @param imageUrl
     * @return
     */
    public static String loadVideoPicture(Context context,String imageUrl) {
        String coverPath;
        if (imageUrl != null&&!imageUrl.isEmpty()) {
            // A leading '/' selects the uploaded-files base; any other path goes under the
            // video-and-image base, so "a.jpg" becomes videoBase + "/a.jpg".
            if (imageUrl.substring(0,1).equals("/")) {
                coverPath=PreferencesUtils.getServerUrlUploaded(context, "")+imageUrl;
            } else {
                coverPath=PreferencesUtils.getServerUrlVideoAndImg(context, "")+"/" + imageUrl;
            }
        }else{
            coverPath="";
        }
        return coverPath;
    }

    /**
     * 加载视频封面
     * @param imageUrl
     */
    public static String loadCoverPtah(Context context,String imageUrl){
        String coverPath;
        // Unlike the other two methods, a null imageUrl throws inside this try and produces "".
        try {
            if (imageUrl.startsWith("http://")) {
                coverPath = imageUrl;
            } else {
                // Paths that contain img_upload, which includes ftp_img_upload, use the
                // uploaded-files base; all other paths use the video-and-image base.
                if (imageUrl.indexOf("ftp_img_upload") == -1 && imageUrl.indexOf("img_upload") == -1) {
                    if (imageUrl.startsWith("/")) {
                        coverPath = PreferencesUtils.getServerUrlVideoAndImg(context, "") + imageUrl;
                    } else {
                        coverPath = PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + imageUrl;
                    }
                } else {
                    if (imageUrl.startsWith("/")) {
                        coverPath = PreferencesUtils.getServerUrlUploaded(context, "") + imageUrl;
                    } else {
                        coverPath = PreferencesUtils.getServerUrlUploaded(context, "") + "/" + imageUrl;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            coverPath="";
        }
        return coverPath;
    }
    /**
     * Appends "1.jpg" directly to the path, so "v/abc" becomes videoBase + "/v/abc1.jpg".
     */
    public static String loadThumbnailPath(Context context,String imageUrl){
        String thumbnailPath;

        if (imageUrl != null&&!imageUrl.isEmpty()) {
            if (imageUrl.startsWith("/")) {
                thumbnailPath =PreferencesUtils.getServerUrlVideoAndImg(context, "") + imageUrl +"1.jpg";
            } else {
                thumbnailPath =PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + imageUrl +"1.jpg";
            }
        }else{
            thumbnailPath = "";
        }
        return thumbnailPath;
    }
}
