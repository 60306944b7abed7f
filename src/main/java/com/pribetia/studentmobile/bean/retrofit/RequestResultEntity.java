/*
 * Reduces a reply to its success flag and message; an unfilled object reports false from
 * isSuccess().
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 请求结果：只看状态
 */
public class RequestResultEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
