/*
 * Holds a report result: a success flag, a business message and a numeric code.
 */
package com.pribetia.livecenter.bean;

/**
 * 举报结果
 */
public class CheckEntity {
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
