/*
 * Holds a generic reply made of a success flag and a business message.
 */
package com.pribetia.livecenter.bean;

/**
 * 通用返回结果
 */
public class CommonResEntity {
    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
