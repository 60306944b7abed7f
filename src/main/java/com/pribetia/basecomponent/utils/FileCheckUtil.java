/*
 * Checks on a background thread whether a URL answers with HTTP 200, then reports through
 * Callback. Any other status, and any exception, counts as not found.
 */
package com.pribetia.basecomponent.utils;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一些文件检测的工具类
 */
public class FileCheckUtil {
    public interface Callback {
        void onFileExist();
        void onFileNotFound();
    }

    /**
     * 检测资源是否存在
     */
    public static void isFileExist(final String filePath, final Callback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                if (!TextUtils.isEmpty(filePath)) {
                    // Spaces become %20 so paths with spaces in file names can be requested; no
                    // other character is encoded.
                    path = filePath.replace(" ", "%20");
                } else {
                    // A null or empty path is passed on unchanged; new URL then throws, and the
                    // result is reported as not found.
                    path = filePath;
                }
                boolean isFile = false;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url
                            .openConnection();

                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Only exactly 200 counts; 204, 206, 404 and other codes all give
                    // onFileNotFound.
                    if (conn.getResponseCode() == 200) {
                        isFile = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                // The callback runs on this worker thread. With a null callback the check still
                // runs, but its result goes nowhere.
                if (callback != null) {
                    if (isFile) {
                        callback.onFileExist();
                    } else {
                        callback.onFileNotFound();
                    }
                }
            }
        }).start();
    }
}
