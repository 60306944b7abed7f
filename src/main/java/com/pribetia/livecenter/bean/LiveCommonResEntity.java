/*
 * Holds a generic live reply. It carries both success/bizMsg and code/msg pairs, so callers can
 * read whichever pair a given endpoint fills.
 */
package com.pribetia.livecenter.bean;

/**
 * 通用返回结果
 */
public class LiveCommonResEntity {
    private boolean success;
    private String bizMsg;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
