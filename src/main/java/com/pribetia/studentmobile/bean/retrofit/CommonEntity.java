/*
 * data is typed Object, so a caller must check its runtime type and cast before using it; code is
 * an int separate from success and reads 0 when absent.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 通用返回：状态、提示信息和数据
 */
public class CommonEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private Object data;
    private int code;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
