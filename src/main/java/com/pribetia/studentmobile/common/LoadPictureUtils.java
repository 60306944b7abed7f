/*
 * Resolves a picture reference to a loadable URL: null becomes "", and anything with an http or
 * https scheme is returned unchanged.
 */
package com.pribetia.studentmobile.common;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;

public class LoadPictureUtils {

    public static String loadPicture(String pictureUrl) {
        if (pictureUrl == null) {
            return "";
        }
        // contains matches the scheme anywhere in the string, not only as a prefix.
        if (pictureUrl.contains("http://") || pictureUrl.contains("https://")) {
            return pictureUrl;
        }
        String serverUrl = ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE);
        // The relative path is joined without adding a separator, so the '/' must already be in
        // one of the two parts.
        return serverUrl + pictureUrl;
    }
}
