package com.pribetia.qacenter.entity;

/**
 * Reply of a like or unlike. code 1 means success.
 */
public class OperateGoodEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
