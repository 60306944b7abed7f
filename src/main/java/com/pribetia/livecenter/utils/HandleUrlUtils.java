/*
 * Builds full resource URLs from the relative paths the server returns, and pulls single
 * parameters out of segment URLs. getUrlMsg parses the query string itself, while the other
 * methods pick a server base from ServerUrlUtils by ServerType and append the path. Which base
 * they use depends on how the path begins. Overloads without a ServerType pass
 * Constants.defaultServerType. No state is shared, so the calls can come in any order.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.common.Constants;

/**
 * 处理分片地址 相关工具类
 */

public class HandleUrlUtils {

    /**
     * @param urlFlag 1:resCode; 2:resTypeL1; 3:lessonId; 4:lessonTaskId
     */
    public static String getUrlMsg(String url, int urlFlag) {
        // Any exception in parsing is printed and turns into a null result, so callers only ever
        // see a value or null.
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String need;
            String resCode = null;
            String resTypeL1 = null;
            String lessonId = null;
            String lessonTaskId = null;

            // Only URLs with resCode=, resTypeL1=, "?" and "&" are parsed. Any other URL is
            // returned unchanged if it starts with "http", otherwise null, whatever urlFlag asks
            // for.
            if (url.contains("resCode=")
                    && url.contains("resTypeL1=")
                    && url.contains("?") && url.contains("&")) {
                // Only the text between the first and second "?" is read as the query, and
                // anything after a second "?" is ignored.
                String[] parts = url.split("\\?");
                if (parts.length <= 1 || parts[1] == null) {
                    return null;
                }
                String query = parts[1];
                String[] array = query.split("&");
                for (int j = 0; j < array.length; j++) {
                    // For example, "a?resCode=7&resTypeL1=2" gives the pairs [resCode,7] and
                    // [resTypeL1,2]. A pair with no value, such as "lessonId=", splits to length 1
                    // and makes the whole call return null.
                    String[] s = array[j].split("=");
                    if (s.length > 1 && s[0] != null) {
                        // If a key appears more than once, its last value wins.
                        if ("resCode".equals(s[0])) {
                            resCode = s[1];
                        }
                        if ("resTypeL1".equals(s[0])) {
                            resTypeL1 = s[1];
                        }
                        if ("lessonId".equals(s[0])) {
                            lessonId = s[1];
                        }
                        if ("lessonTaskId".equals(s[0])) {
                            lessonTaskId = s[1];
                        }
                    } else {
                        return null;
                    }
                }
            } else {
                if (url.startsWith("http")) {
                    return url;
                }
                return null;
            }
            // urlFlag 1 to 4 selects the value. Any other flag, or a key missing from the query,
            // yields null.
            switch (urlFlag) {
                case 1:
                    need = resCode;
                    break;
                case 2:
                    need = resTypeL1;
                    break;
                case 3:
                    need = lessonId;
                    break;
                case 4:
                    need = lessonTaskId;
                    break;
                default:
                    need = null;
                    break;
            }
            return need;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getHeadUrl(Context context, String data) {
        return getHeadUrl(context, data, Constants.defaultServerType);
    }

    public static String getHeadUrl(Context context, String data, CommonConstant.ServerType serverType) {
        // An empty path gives "" rather than null, and a path starting with "http" is already
        // absolute and is returned as is.
        if (TextUtils.isEmpty(data)) return "";
        if (data.startsWith("http")) return data;
        // Paths under /settings live on the base server, and all other paths on the upload server.
        // No separator is inserted, so the path must carry its own leading slash.
        if (data.startsWith("/settings")) {
            return ServerUrlUtils.getServerUrlBaseByType(serverType) + data;
        } else {
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + data;
        }
    }

    /**
     * 市级服务器上的头像按用户所在区（branchCode）存放：上传服务器地址 + "/" + branchCode + 路径
     */
    public static String getHeadUrl(Context context, String data, String branchCode, CommonConstant.ServerType serverType) {
        // Falls back to the lookup without a branch when the path is empty or absolute, or the
        // branch is empty. For example, data "/a.png" with branchCode "x" gives upload base +
        // "/x/a.png".
        if (TextUtils.isEmpty(data) || data.startsWith("http") || TextUtils.isEmpty(branchCode)) {
            return getHeadUrl(context, data, serverType);
        }
        return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + branchCode + data;
    }

    public static String handleFileHomeworkFileContent(Context context, String enc) {
        return handleFileHomeworkFileContent(context, enc, Constants.defaultServerType);
    }

    public static String handleFileHomeworkFileContent(Context context, String enc, CommonConstant.ServerType serverType) {
        // enc is appended exactly as given after "?enc=", on the upload server named by
        // getServerUploadByType.
        return ServerUrlUtils.getServerUploadByType(serverType) + "/see.html" + "?enc=" + enc;
    }

    public static String commonVideoCoverHandle(Context context, String data) {
        return commonVideoCoverHandle(context, data, Constants.defaultServerType);
    }

    public static String commonVideoCoverHandle(Context context, String data, CommonConstant.ServerType serverType) {
        if (TextUtils.isEmpty(data)) return "";
        if (data.startsWith("http")) return data;

        // Prefixes are tested in this order and the first match wins. Each prefix has a slash
        // form, appended directly, and a bare form that gets "/" inserted, so base and path are
        // joined by exactly one slash.
        if (data.startsWith("/dataDepot/see.html")) {
            return ServerUrlUtils.getServerUrlBaseByType(serverType) + data;
        } else if (data.startsWith("screen")) {
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + data;
        } else if (data.startsWith("/res_home/")) {
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + data;
        } else if (data.startsWith("res_home/")) {
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + data;
        } else if (data.startsWith("/img_upload/")) {
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + data;
        } else if (data.startsWith("img_upload/")) {
            return ServerUrlUtils.getServerUrlUploadedByType(serverType) + "/" + data;
        } else if (data.startsWith("assetsView")
                || data.startsWith("dataDepot")
                || data.startsWith("videoView")
                || data.startsWith("settings")) {
            return ServerUrlUtils.getServerUrlBaseByType(serverType) + "/" + data;
        } else if (data.startsWith("/assetsView")
                || data.startsWith("/dataDepot")
                || data.startsWith("/videoView")
                || data.startsWith("/settings")) {
            return ServerUrlUtils.getServerUrlBaseByType(serverType) + data;
        } else if (data.startsWith("/ls")) {
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + data;
        } else if (data.startsWith("mp4/")) {
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + data;
        } else if (data.startsWith("/mp4/")) {
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + data;
        } else if (data.startsWith("/")) {
            return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + data;
        }
        // A bare path that matched no prefix is joined to the video and image server with a slash.
        // For example, "abc.jpg" becomes that base + "/abc.jpg".
        return ServerUrlUtils.getServerUrlVideoAndImgByType(serverType) + "/" + data;
    }

    public static String getQaCenterOldImgUrl(Context context, String url) {
        return getQaCenterOldImgUrl(context, url, Constants.defaultServerType);
    }

    public static String getQaCenterOldImgUrl(Context context, String url, CommonConstant.ServerType serverType) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.startsWith("http")) {
            return url;
        }

        // All three bases are resolved before matching, whichever one the path ends up needing.
        String SEVER_URL = ServerUrlUtils.getServerUrlBaseByType(serverType);
        String IMG_URL = ServerUrlUtils.getServerUrlVideoAndImgByType(serverType);
        String IMG_IP = ServerUrlUtils.getServerUrlUploadedByType(serverType);

        // The prefix table matches commonVideoCoverHandle. The difference is the fallback:
        // unmatched paths go to the upload server (IMG_IP), not the video and image server.
        if (url.startsWith("/dataDepot/see.html")) {
            return SEVER_URL + url;
        } else if (url.startsWith("screen")) {
            return IMG_URL + "/" + url;
        } else if (url.startsWith("/res_home/")) {
            return IMG_IP + url;
        } else if (url.startsWith("res_home/")) {
            return IMG_IP + "/" + url;
        } else if (url.startsWith("/img_upload/")) {
            return IMG_IP + url;
        } else if (url.startsWith("img_upload/")) {
            return IMG_IP + "/" + url;
        } else if (url.startsWith("assetsView")
                || url.startsWith("dataDepot")
                || url.startsWith("videoView")
                || url.startsWith("settings")) {
            return SEVER_URL + "/" + url;
        } else if (url.startsWith("/assetsView")
                || url.startsWith("/dataDepot")
                || url.startsWith("/videoView")
                || url.startsWith("/settings")) {
            return SEVER_URL + url;
        } else if (url.startsWith("/ls")) {
            return IMG_URL + url;
        } else if (url.startsWith("mp4/")) {
            return IMG_URL + "/" + url;
        } else if (url.startsWith("/mp4/")) {
            return IMG_URL + url;
        } else if (url.startsWith("/")) {
            // For example, "/q/1.png" becomes IMG_IP + "/q/1.png", while commonVideoCoverHandle
            // would give the video and image base.
            return IMG_IP + url;
        }
        // A bare unmatched path gets a slash inserted before it, so "q/1.png" becomes IMG_IP +
        // "/q/1.png".
        return IMG_IP + "/" + url;
    }

}
