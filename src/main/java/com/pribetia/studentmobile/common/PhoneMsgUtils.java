/*
 * Builds strings with the app's version name and the device model and OS version, most of them
 * with a Chinese label in front. Both version methods read the installed package's info through
 * getPackageInfo.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 手机信息工具类
 *
 */
public class PhoneMsgUtils {
    /**
     * 获取软件的版本名
     *
     * @return String
     */
    public static String getVersionName(Context context) {
        // getPackageInfo returns null when the lookup throws; this method and versionName read
        // versionName from that result.
        return "版本名:" + getPackageInfo(context).versionName;
    }

    /**
     * 获取软件的版本名
     *
     * @return String
     */
    public static String versionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取软件的版本信息
     *
     * @return PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // versionName comes from the basic package record; the GET_CONFIGURATIONS flag only
            // adds configuration data.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * 获取手机型号信息
     *
     * @return String
     */
    public static String getPhoneFirmsInfo() {
        String handSetInfo = "手机型号:" +
                android.os.Build.MODEL;//这个是获取手机型号
        return handSetInfo;
    }

    /**
     * 获取手机软件系统信息
     *
     * @return String
     */
    public static String getPhoneSoftInfo() {
        // Build.VERSION.SDK is the API level as a string; RELEASE is the user-visible OS version.
        String str = "SDK版本:" + android.os.Build.VERSION.SDK + ";" +
                "系统版本:" + android.os.Build.VERSION.RELEASE;
        return str;
    }
}
