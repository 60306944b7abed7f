package com.pribetia.askquestions.entity.bean;

/**
 * Common reply of the question calls: success tells the outcome, bizMsg the server's reason.
 */
public class CommonEntity {

    private boolean success;
    private String bizMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
