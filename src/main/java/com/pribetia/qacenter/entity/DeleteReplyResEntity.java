package com.pribetia.qacenter.entity;

/**
 * Reply of deleting an answer or comment and of adopting an answer. Callers only check that data
 * is not null.
 */
public class DeleteReplyResEntity {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
