/*
 * Carries only the outcome of a question action: success flag and message, with no data.
 */
package com.pribetia.studentmobile.bean.retrofit;

/**
 * 提问、回复、删除答疑的结果
 */
public class MyMsgReplyEntity {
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
