/*
 * Result of deleting a live-course question: a success flag, a message and a numeric code, with no
 * payload.
 */
package com.pribetia.livecenter.bean;

/**
 * 删除直播提问结果
 */
public class LiveQAQusDeleteEntity {
    private boolean success;
    private String bizMsg;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }
}
