/*
 * Routes settings reads and writes. The three server URL getters ask ServerUrlUtils for the BASE
 * server type and fall back to the caller's default when the answer is null or empty. Account, web
 * zip version and school choice are passed straight through to
 * com.pribetia.utils.PreferencesUtils.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;
import android.text.TextUtils;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;

/**
 * 旧版的偏好工具。服务器地址已不再写入偏好，改由 BztConfig 保存，这里返回其 BASE 地址；
 * 其余的值与 com.pribetia.utils.PreferencesUtils 存在同一个文件里
 */
public class PreferencesUtils {

    public static String getServerUrlBase(Context context, String defaultValue) {
        return orDefault(ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE), defaultValue);
    }

    public static String getServerUrlUploaded(Context context, String defaultValue) {
        return orDefault(ServerUrlUtils.getServerUrlUploadedByType(CommonConstant.ServerType.BASE), defaultValue);
    }

    public static String getServerUrlVideoAndImg(Context context, String defaultValue) {
        return orDefault(ServerUrlUtils.getServerUrlVideoAndImgByType(CommonConstant.ServerType.BASE), defaultValue);
    }

    public static String getAccount(Context context) {
        return com.pribetia.utils.PreferencesUtils.getAccount(context);
    }

    public static int getWebZipVersionCode(Context context, int defaultValue) {
        // Getter and setter use the same key constant, so they read and write the same entry.
        return com.pribetia.utils.PreferencesUtils.getInt(context, Constants.PREF_KEY_WEB_ZIP_VERSION_CODE, defaultValue);
    }

    public static void setWebZipVersionCode(Context context, int versionCode) {
        com.pribetia.utils.PreferencesUtils.putInt(context, Constants.PREF_KEY_WEB_ZIP_VERSION_CODE, versionCode);
    }

    public static void setIsChosenSchool(Context context, boolean isChosen) {
        // The key is a string literal here, so any reader of this flag must use exactly the same
        // string.
        com.pribetia.utils.PreferencesUtils.putBoolean(context, "isChosenSchool", isChosen);
    }

    private static String orDefault(String value, String defaultValue) {
        // TextUtils.isEmpty treats both null and the empty string as empty, so either case returns
        // the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
