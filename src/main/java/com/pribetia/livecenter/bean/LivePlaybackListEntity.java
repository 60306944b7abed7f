/*
 * Exposes only a success flag and a business message; no list is kept.
 */
package com.pribetia.livecenter.bean;

/**
 * 已结束的直播课列表
 */
public class LivePlaybackListEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
