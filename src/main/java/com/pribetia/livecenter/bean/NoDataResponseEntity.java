/*
 * The response shape for calls that return only a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 无数据的返回结果
 */
public class NoDataResponseEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
