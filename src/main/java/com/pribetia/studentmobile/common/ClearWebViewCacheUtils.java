/*
 * Removes every cookie held by the WebView CookieManager, creating the CookieSyncManager first
 * from the given context.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class ClearWebViewCacheUtils {

    public static void clearWebViewCache(Context context) {

        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();// 清除cookie
    }

}
