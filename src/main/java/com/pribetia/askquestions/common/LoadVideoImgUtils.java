/*
 * Builds a full image URL from a stored path by prefixing one of two server bases chosen through
 * the default server type.
 */
package com.pribetia.askquestions.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.utils.ServerUrlUtils;

public class LoadVideoImgUtils {
    /**
     * A null or empty url gives "". A path that starts with "/" gets the uploaded base, as in
     * "/a.jpg" giving base + "/a.jpg". Any other path gets the video and image base plus an added
     * "/", as in "a.jpg" giving base + "/a.jpg".
     */
    public static String loadVideoPicture(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (url.startsWith("/")) {
                return ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + url;
            } else {
                return ServerUrlUtils.getServerUrlVideoAndImgByType(Constants.defaultServerType) + "/" + url;
            }
        }
    }
}
