package com.pribetia.livecenter.bean;

/**
 * 返回结果，data 为字符串
 */
public class CommonDataEntity {
    private boolean success;
    private String bizMsg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public String getData() {
        return data;
    }
}
