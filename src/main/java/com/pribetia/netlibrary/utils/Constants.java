/*
 * Shared string constants: the connectivity broadcast action name and the log tag.
 */
package com.pribetia.netlibrary.utils;

public class Constants {

    // 网络连接状态变化action
    public static final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    // log日志
    public static final String LOG_TAG = "networklib >>>";
}
