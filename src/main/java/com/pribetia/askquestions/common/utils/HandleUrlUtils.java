/*
 * Builds absolute resource URLs from paths the server returns, and pulls parameters out of
 * resource links. Each URL helper returns "" for empty input and any value starting with "http"
 * unchanged, then checks prefixes in a fixed order and prepends one of the addresses
 * ServerUrlUtils gives for a ServerType: the base address, the uploaded-files address or the
 * video-and-image address. Overloads without a ServerType use Constants.defaultServerType, as
 * commonImgHandle always does. The first matching prefix wins, so branch order decides which
 * address a path gets.
 */
package com.pribetia.askquestions.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.askquestions.common.Constants;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;

public class HandleUrlUtils {
    /**
     * 返回url中的参数
     * resCode, resTypeL1, lessonId, lessonTaskId
     * @param url 原始url
     * @param type 要返回的参数名
     *             1:resCode, 2:resTypeL1, 3:lessonId, 4:lessonTaskId
     * @return
     */
    public static String getUrlMsg(String url, int type){
        // ch is a flag set to 1 when a query pair has no value, which makes every type return
        // null.
        int ch = 0;
        if (url == null || url.equals("")) return null;
        // All four markers must be present before parsing; anything else is passed through only if
        // it begins with "http", otherwise the result is null.
        if (!url.contains("resCode=") || !url.contains("resTypeL1=") ||
                !url.contains("?") || !url.contains("&")){
            /*
             ** 不是正常的url
             */
            if (!url.startsWith("http")) return null;
            else return url;
        }
        try {
            // Only the text after the first "?" is parsed.
            String[] split = url.split("\\?");
            if (split.length > 1 && split[1] != null){
                String[] split2 = split[1].split("&");
                String resCode = null;
                String resType = null;
                String lessonId = null;
                String lessonTaskId = null;
                for (int i = 0; i < split2.length; i++) {
                    // Each pair is split on "=", so "resCode=" yields one part and aborts parsing,
                    // and a value containing "=" keeps only the text before it. A key that appears
                    // twice keeps its last value.
                    String[] split3 = split2[i].split("=");
                    if (!(split3.length > 1) || split3[0] == null){
                        ch = 1;
                        break;
                    }
                    if ("resCode".equals(split3[0])){
                        resCode = split3[1];
                    }
                    if ("resTypeL1".equals(split3[0])){
                        resType = split3[1];
                    }
                    if ("lessonId".equals(split3[0])){
                        lessonId = split3[1];
                    }
                    if ("lessonTaskId".equals(split3[0])){
                        lessonTaskId = split3[1];
                    }
                }
                if (ch == 1) return null;
                // For "x?resCode=A&resTypeL1=B", type 1 gives "A", type 2 gives "B", type 3 gives
                // null since lessonId is absent, and a type outside 1 to 4 falls out of the switch
                // to the final null.
                switch (type){
                    case 1 :
                        return resCode;
                    case 2 :
                        return resType;
                    case 3 :
                        return lessonId;
                    case 4 :
                        return lessonTaskId;
                }
            }else{
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static String getHeadUrl(final Context context, String headUrl) {
        return getHeadUrl(context, headUrl, Constants.defaultServerType);
    }

    public static String getHeadUrl(final Context context, String headUrl, CommonConstant.ServerType  serverType) {
        // The "http" check also matches "https". Paths starting with "/settings" get the base
        // address; every other relative path gets the uploaded-files address joined directly, with
        // no "/" inserted.
        if (TextUtils.isEmpty(headUrl)) return "";
        else if (headUrl.startsWith("http")) return headUrl;
        else if (headUrl.startsWith("/settings")){
            String url = ServerUrlUtils.getServerUrlBaseByType(serverType)+headUrl;
            return url;
        }else{
            String url = ServerUrlUtils.getServerUrlUploadedByType(serverType)+headUrl;
            return url;
        }
    }
    public static String handleFileHomeworkFileContent(final Context context, String content) {
        return handleFileHomeworkFileContent(context,content, Constants.defaultServerType);
    }
    public static String handleFileHomeworkFileContent(final Context context, String content, CommonConstant.ServerType serverType) {

        // content is appended exactly as given after "enc=" on the upload address's see.html page.
        return ServerUrlUtils.getServerUploadByType(serverType) + "/see.html?enc="+content;
    }

    public static String commonImgHandle(final Context context, String headUrl) {

        if (TextUtils.isEmpty(headUrl)) return "";
        else if (headUrl.startsWith("http")) return headUrl;
        else if (headUrl.startsWith("/dataDepot/see.html")) {
            String url = ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType)+headUrl;
            return url;
        }else if (headUrl.startsWith("assetsView")||headUrl.startsWith("dataDepot")||headUrl.startsWith("videoView")||headUrl.startsWith("settings")){
            return ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType)+"/" + headUrl;
        }else if (headUrl.startsWith("/assetsView")||headUrl.startsWith("/dataDepot")||headUrl.startsWith("/videoView")||headUrl.startsWith("/settings")){
            return ServerUrlUtils.getServerUrlBaseByType(Constants.defaultServerType)+headUrl;
        } else{
            // Any other path gets the uploaded-files address with no "/" inserted.
            return ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + headUrl;

        }
    }

    /**
     * 视频封面图处理
     * @param headUrl
     * @return
     */
    public static String commonVideoCoverHandle(final Context context, String headUrl) {
        return commonVideoCoverHandle(context, headUrl, Constants.defaultServerType);
    }

    /**
     * 视频封面图处理
     * @param headUrl
     * @return
     */
    public static String commonVideoCoverHandle(final Context context, String headUrl, CommonConstant.ServerType serverType) {

        if (TextUtils.isEmpty(headUrl)) return "";
        else if (headUrl.startsWith("http")) return headUrl;
        else if (headUrl.startsWith("/dataDepot/see.html")) {
            String url = ServerUrlUtils.getServerUrlBaseByType(serverType)+headUrl;
            return url;
        }else if(headUrl.startsWith("screen")){

            // Paths starting with "screen" go to the video-and-image address with a "/" inserted.
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+"/" + headUrl;

        }else if (headUrl.startsWith("/res_home/")){
            // "res_home" and "img_upload" paths go to the uploaded-files address, with a "/" added
            // only when the path lacks a leading one.
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + headUrl;
        }else if (headUrl.startsWith("res_home/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + headUrl;
        }else if (headUrl.startsWith("/img_upload/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + headUrl;
        }else if (headUrl.startsWith("img_upload/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + headUrl;
        } else if (headUrl.startsWith("assetsView")||headUrl.startsWith("dataDepot")||headUrl.startsWith("videoView")||headUrl.startsWith("settings")){
            return ServerUrlUtils.getServerUrlBaseByType(serverType)+"/" + headUrl;
        }else if (headUrl.startsWith("/assetsView")||headUrl.startsWith("/dataDepot")||headUrl.startsWith("/videoView")||headUrl.startsWith("/settings")){
            // This branch stays ahead of the catch-all "/" check below; otherwise "/settings"
            // paths would go to the video-and-image address instead of the base address.
            return ServerUrlUtils.getServerUrlBaseByType(serverType)+headUrl;
        }else if (headUrl.startsWith("/ls")){
            // "/ls" and "/mp4/" give the same result as the catch-all "/" below, while "mp4/" gets
            // a "/" inserted.
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+headUrl;
        }else if (headUrl.startsWith("mp4/")){
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+"/"+headUrl;
        }else if (headUrl.startsWith("/mp4/")){
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+headUrl;
        }else if (headUrl.startsWith("/")){
            // Remaining paths go to the video-and-image address: "/a.jpg" is joined directly and
            // "a.jpg" gets a "/" inserted.
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+headUrl;
        }
        else{
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + headUrl;

        }
    }
    public static String getQaCenterOldImgUrl(final Context context, String headUrl) {
        return getQaCenterOldImgUrl(context,headUrl,Constants.defaultServerType);
    }

    /**
     * The branches match commonVideoCoverHandle through "/mp4/"; only the fallback for other paths
     * differs.
     */
    public static String getQaCenterOldImgUrl(final Context context, String headUrl, CommonConstant.ServerType serverType) {
        if (TextUtils.isEmpty(headUrl)) return "";
        else if (headUrl.startsWith("http")) return headUrl;
        else if (headUrl.startsWith("/dataDepot/see.html")) {
            String url = ServerUrlUtils.getServerUrlBaseByType(serverType)+headUrl;
            return url;
        }else if(headUrl.startsWith("screen")){

            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+"/"+headUrl;

        }else if (headUrl.startsWith("/res_home/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + headUrl;
        }else if (headUrl.startsWith("res_home/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + headUrl;
        }else if (headUrl.startsWith("/img_upload/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + headUrl;
        }else if (headUrl.startsWith("img_upload/")){
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + headUrl;
        } else if (headUrl.startsWith("assetsView")||headUrl.startsWith("dataDepot")||headUrl.startsWith("videoView")||headUrl.startsWith("settings")){
            return ServerUrlUtils.getServerUrlBaseByType(serverType)+"/"+headUrl;
        }else if (headUrl.startsWith("/assetsView")||headUrl.startsWith("/dataDepot")||headUrl.startsWith("/videoView")||headUrl.startsWith("/settings")){
            return ServerUrlUtils.getServerUrlBaseByType(serverType)+headUrl;
        }else if (headUrl.startsWith("/ls")){
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+headUrl;
        }else if (headUrl.startsWith("mp4/")){
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+"/"+headUrl;
        }else if (headUrl.startsWith("/mp4/")){
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType)+headUrl;
        }
        else if (headUrl.startsWith("/")){
            // Unmatched paths resolve against the uploaded-files address here, so "/a.jpg" lands
            // there, while commonVideoCoverHandle sends it to the video-and-image address.
            return ServerUrlUtils.getServerUrlUploadedByType(serverType)+headUrl;

        } else{
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + headUrl;

        }
    }

}
