/*
 * Holds just the status fields of a reply, with a getter and a setter for each. success stays
 * false until set, so an unfilled instance reads as a failed sign-on.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * Reply of the daily sign-on; only the status is read.
 */
public class SignonEntity {
    private String bizCode;
    private String bizMsg;
    private boolean success;


    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
