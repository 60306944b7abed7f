/*
 * Holds the result of adopting an answer in a live session, with a success flag, a message and a
 * numeric code.
 */
package com.pribetia.livecenter.bean;

/**
 * 采纳直播回答结果
 */
public class LiveAnswerAdoptEntity {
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
