/*
 * Result of deleting a live-course answer: a success flag, a message and a numeric code, with no
 * payload.
 */
package com.pribetia.livecenter.bean;

/**
 * 删除直播回答结果
 */
public class LiveDeleteAnswerEntity {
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
