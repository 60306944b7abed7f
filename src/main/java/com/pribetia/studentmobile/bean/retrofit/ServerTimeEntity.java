/*
 * Wraps a status flag, a message and a single string payload; the class applies no time format, so
 * parsing data is left to callers.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 服务器时间，data为时间字符串
 */
public class ServerTimeEntity {
    private String bizMsg;
    private boolean success;
    private String data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
