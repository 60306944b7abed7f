/*
 * Writes error-level log lines under the FilePicker tag; a null message is logged as the text
 * null.
 */
package com.vincent.filepicker;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "FilePicker";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
