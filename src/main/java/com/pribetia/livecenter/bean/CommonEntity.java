package com.pribetia.livecenter.bean;

/**
 * 通用返回结果
 */
public class CommonEntity {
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
