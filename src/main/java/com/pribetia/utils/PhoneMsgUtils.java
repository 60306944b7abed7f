package com.pribetia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 手机信息工具类
 */
public class PhoneMsgUtils {

    /**
     * 获取软件的版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? 0 : pi.versionCode;
    }

    /**
     * 获取软件的版本名（带 "版本名:" 标签）
     */
    public static String getVersionName(Context context) {
        return "版本名:" + versionName(context);
    }

    /**
     * 获取软件的版本名
     */
    public static String versionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? "" : pi.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取手机型号信息
     */
    public static String getPhoneFirmsInfo() {
        return "手机型号:" + android.os.Build.MODEL;
    }

    /**
     * 获取手机软件系统信息
     */
    public static String getPhoneSoftInfo() {
        return "SDK版本:" + android.os.Build.VERSION.SDK_INT + ";" +
                "系统版本:" + android.os.Build.VERSION.RELEASE;
    }
}
