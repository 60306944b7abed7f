/*
 * A read-only view of the reply; data is a plain string rather than an object, and it reads null
 * if the reply lacks it.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 城市登录token，data为城市会话id
 */
public class CityTokenEntity {
    private String bizMsg;
    private boolean success;
    private String data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
