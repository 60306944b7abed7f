/*
 * Extends the studentmobile PhoneMsgUtils, so its static helpers can be called through this class
 * too, and adds the app's version code.
 */
package com.pribetia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机信息工具类：版本名、手机型号和系统信息同 studentmobile 的 PhoneMsgUtils，另加版本号
 */
public class PhoneMsgUtils extends com.pribetia.studentmobile.common.PhoneMsgUtils {

    /**
     * 获取软件的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package, with 0 flags because only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
