package com.pribetia.livecenter.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtil {

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 网络异常提示
     */
    public static void toastNetError(Context context) {
        shortToast(context, "连接失败，请稍后再试");
    }
}
