/*
 * Wraps android.util.Log so that every message goes out under the tag "studentmobile", and each
 * method forwards to the matching Log level only while isDebug is true.
 */
package com.pribetia.studentmobile.common;

import android.util.Log;

public class L {
    private static final String TAG = "studentmobile";
    /**
     * This field is private and the class has no setter, so every call here is logged.
     */
    private static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }
    public static void e(String msg, Throwable tr) {
        if (isDebug) {
            Log.e(TAG, msg, tr);
        }
    }
    public static void w(String msg, Throwable tr) {
        if (isDebug) {
            Log.w(TAG, msg, tr);
        }
    }
}
