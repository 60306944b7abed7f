/*
 * Static helpers for time formatting, screen width, the soft keyboard, intent resolution and
 * subject labels, all reading from the Context passed in.
 */
package com.pribetia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 音频时长（毫秒）转为 分:秒，例如 65000 为 "01:05"
     */
    public static String convertAudioTime(int ms) {
        // Partial seconds are dropped and minutes are not capped at 59, e.g. 65999 ms gives
        // "01:05" and 3,725,000 ms gives "62:05".
        int totalSeconds = ms / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        // The locale is fixed, so the digits do not depend on the device language.
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is focused first so the keyboard has a target to attach to.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the view's window token, so the view must be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否有能处理该 Intent 的页面
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the answer to activities in the DEFAULT category, i.e. those
        // that startActivity with this intent could resolve to.
        return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * 学科标签只显示学科名的第一个字，例如 "数学" 为 "数"
     */
    public static String substringSubject(String subjectName) {
        if (TextUtils.isEmpty(subjectName)) {
            return "";
        }
        // Takes the first UTF-16 char; null or "" gives "".
        return subjectName.substring(0, 1);
    }
}
