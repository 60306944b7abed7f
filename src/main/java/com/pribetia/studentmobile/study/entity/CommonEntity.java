package com.pribetia.studentmobile.study.entity;

/**
 * 通用返回（删除学习记录等）
 */
public class CommonEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;
    private Object data;

    public String getBizMsg() {
        return bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
