/*
 * Toast helpers that do nothing when the context is null.
 */
package com.pribetia.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {

    /**
     * 短时间显示 Toast
     */
    public static void shortToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // The application context is used, so the toast does not hold a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示 Toast
     */
    public static void longToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 网络异常提示
     */
    public static void toastNetError(Context context) {
        shortToast(context, "连接失败，请稍后再试");
    }
}
